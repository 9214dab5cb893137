/*
 * Pairs a task payload with the processor a worker calls on it; with no equals override, beans
 * compare by identity in the queue lists.
 */
package com.belrevio.taskqueue.models;

import com.belrevio.taskqueue.core.api.TaskProcess;

public class TaskQueueBean<T> {
	private T t;
	
	private TaskProcess processObject;
	
	public TaskQueueBean(T t,TaskProcess processObject) {
		super();
		this.t = t;
		this.processObject = processObject;
	}

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}

	public TaskProcess getProcessObject() {
		return processObject;
	}

	public void setProcessObject(TaskProcess processObject) {
		this.processObject = processObject;
	}
	
	
}
