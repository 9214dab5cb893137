/*
 * Pairs a task payload with the TaskProcess that runs it. Instances rely on Object's identity
 * equals, which removeProcessingQueue uses to find the running task.
 */
package com.belrevio.models;

import com.belrevio.core.api.TaskProcess;

public class TaskQueueBean<T> {

    private T t;

    private TaskProcess processObject;

    public TaskQueueBean(T t, TaskProcess processObject) {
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
