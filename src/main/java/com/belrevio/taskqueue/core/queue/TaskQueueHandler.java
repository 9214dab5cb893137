/*
 * Moves tasks between the shared lists: producers append to the waiting list, and a worker takes
 * the oldest entry, records it as processing while it runs, then removes it. TaskQueueBean does
 * not override equals, so removals match entries by identity.
 */
package com.belrevio.taskqueue.core.queue;

import com.belrevio.taskqueue.core.api.TaskProcess;
import com.belrevio.taskqueue.models.TaskQueueBean;

public class TaskQueueHandler  {
	private static Object lock = new Object();
	
	public static <T> boolean offerQueuingQueue(T bean,TaskProcess processObject){
		// A null payload or processor is refused with false and is not queued.
		if(processObject == null || bean == null)
			return false;
		return TaskQueue.queuingQueue.add(new TaskQueueBean<T>(bean,processObject));
	}
	
	protected static synchronized void offerProcessingQueue(TaskQueueBean<?> processingObject){
		TaskQueue.processingQueue.add(processingObject);
	}
	
	protected static <T> boolean removeProcessingQueue(TaskQueueBean<?> processingObject){
		TaskQueueBean<?> bean = null;
		boolean flag = false;
		synchronized (lock) {
			
			if(TaskQueue.processingQueue==null || TaskQueue.processingQueue.isEmpty()){
				return flag;
			}
			
			// Stops at the first null entry or the first match, and returns true only when an
			// entry was removed.
			for(int i = 0 ; i < TaskQueue.processingQueue.size(); i++ ){
				bean = TaskQueue.processingQueue.get(i);
				if(bean == null){
					break;
				}
				if(processingObject.equals(bean)){
					TaskQueue.processingQueue.remove(bean);
					flag = true ;
					break;
				}
			}
		}
		
		
		
		return flag;
	}
	
	protected static boolean removeQueuingQueue(TaskQueueBean<?> queuingObject){
		return TaskQueue.queuingQueue.remove(queuingObject);
	}
	/**
	 * Takes the first waiting element off the queuing queue.
	 * @return the element, or null if the queue is empty
	 */
	protected static synchronized TaskQueueBean<?> peekObjectFromQueue() {
		TaskQueueBean<?> queueBean = null;
		try {
			// Class-level synchronization makes reading and removing the first element one step,
			// so two workers never take the same task.
			if(!TaskQueue.queuingQueue.isEmpty()){
				queueBean =  TaskQueue.queuingQueue.firstElement();
				removeQueuingQueue(queueBean);
			}
		} catch (Exception e) {
			// Any failure is reported as an empty queue, so the worker sleeps and polls again.
			queueBean = null;
		}
		return queueBean;
	}
	
}
