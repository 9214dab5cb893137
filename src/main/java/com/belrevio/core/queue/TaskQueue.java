/*
 * Holds two static queues shared by every worker: waiting tasks and tasks currently being run.
 */
package com.belrevio.core.queue;

import com.belrevio.models.TaskQueueBean;

import java.util.Vector;

public interface TaskQueue {

    public final Vector<TaskQueueBean<?>> queuingQueue = new Vector<TaskQueueBean<?>>();

    public final Vector<TaskQueueBean<?>> processingQueue = new Vector<TaskQueueBean<?>>();

}
