/*
 * Provides static operations on the shared queues. Producers add tasks with offerQueuingQueue. A
 * worker takes the oldest waiting task with peekObjectFromQueue, records it with
 * offerProcessingQueue while it runs, and then drops it with removeProcessingQueue. Two of these
 * methods lock on the class and removeProcessingQueue locks on a separate object, so the three
 * methods do not exclude one another.
 */
package com.belrevio.core.queue;

import com.belrevio.core.api.TaskProcess;
import com.belrevio.models.TaskQueueBean;

public class TaskQueueHandler {

    private static Object lock = new Object();

    /**
     * Returns false and queues nothing when either argument is null. Otherwise it returns the
     * result of Vector.add, which is true.
     */
    public static <T> boolean offerQueuingQueue(T bean, TaskProcess processObject) {
        if (processObject == null || bean == null)
            return false;
        return TaskQueue.queuingQueue.add(new TaskQueueBean<T>(bean, processObject));
    }

    protected static synchronized void offerProcessingQueue(TaskQueueBean<?> processingObject) {
        TaskQueue.processingQueue.add(processingObject);
    }

    /**
     * Matches by TaskQueueBean.equals, which is not overridden, so only the same instance counts
     * as a match. Returns false when the queue is empty or no instance matches.
     */
    protected static <T> boolean removeProcessingQueue(TaskQueueBean<?> processingObject) {
        synchronized (lock) {
            TaskQueueBean<?> bean = null;
            boolean flag = false;
            if (TaskQueue.processingQueue == null || TaskQueue.processingQueue.isEmpty()) {
                return flag;
            }
            for (int i = 0; i < TaskQueue.processingQueue.size(); i++) {
                bean = TaskQueue.processingQueue.get(i);
                if (bean == null) {
                    break;
                }
                if (processingObject.equals(bean)) {
                    TaskQueue.processingQueue.remove(bean);
                    flag = true;
                    break;
                }
            }
            return flag;
        }
    }

    protected static boolean removeQueuingQueue(TaskQueueBean<?> queuingObject) {
        return TaskQueue.queuingQueue.remove(queuingObject);
    }

    /**
     * Takes the task as well as reading it: the first element is removed before it is returned.
     * The class lock makes checking, reading and removing one step for callers of this method, so
     * two workers cannot receive the same task. Returns null when the queue is empty or an
     * exception occurs.
     */
    protected static synchronized TaskQueueBean<?> peekObjectFromQueue() {
        TaskQueueBean<?> queueBean = null;
        try {
            if (!TaskQueue.queuingQueue.isEmpty()) {
                queueBean = TaskQueue.queuingQueue.firstElement();
                removeQueuingQueue(queueBean);
            }
        } catch (Exception e) {
            queueBean = null;
        }
        return queueBean;
    }
}
