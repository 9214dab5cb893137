/*
 * Callback a worker invokes with each dequeued task's payload.
 */
package com.belrevio.core.api;

public interface TaskProcess {

    abstract public <T> void process(T t);

}
