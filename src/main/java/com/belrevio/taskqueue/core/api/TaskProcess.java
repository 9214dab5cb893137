/*
 * Processor contract: a worker calls process with the queued task's payload.
 */
package com.belrevio.taskqueue.core.api;

public interface TaskProcess {
	public <T> void process(T t) ;
}
