/*
 * Holds the two shared task lists; interface fields are implicitly static, so all workers see
 * these same Vectors.
 */
package com.belrevio.taskqueue.core.queue;

import com.belrevio.taskqueue.models.TaskQueueBean;

import java.util.Vector;

public interface  TaskQueue {
	
	Vector<TaskQueueBean<?>> queuingQueue = new Vector<TaskQueueBean<?>>();
	
	Vector<TaskQueueBean<?>> processingQueue = new Vector<TaskQueueBean<?>>();
	
	
}
