/*
 * Runs one worker loop. Each pass takes the oldest waiting task, lists it as processing, calls its
 * TaskProcess, removes it from the processing list, and then pauses for 1000 ms. When no task is
 * waiting, the pass sleeps 1000 ms and retries. Exceptions from a task are logged and the loop
 * carries on. When an exception escapes the loop, reBuild notifies observers, and TaskListener
 * starts a replacement thread.
 */
package com.belrevio.core.queue;

import com.belrevio.models.TaskQueueBean;

import java.util.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskQueueRun<T> extends Observable implements Runnable {

    private static Logger logger = LoggerFactory.getLogger(TaskQueueRun.class);

    @Override
    public void run() {
        String threadName = Thread.currentThread().getName();
        try {
            boolean flag = true;
            TaskQueueBean<?> queueBean = null;
            logger.info(" [{}] :  THREAD IS STARTING..... ", threadName);
            while (flag && !Thread.currentThread().isInterrupted()) {
                logger.debug("[{}] : >>>>>>>>>>>> CURRENT THREAD STATE [{}]  <<<<<<<<<<<!!", threadName, Thread.currentThread().getState().name());
                try {
                    logger.debug("[{}] : CURRENT QUEUEING_NUM = {},  PROCESSING_NUM = {}", threadName, String.valueOf(TaskQueue.queuingQueue.size()), String.valueOf(TaskQueue.processingQueue.size()));
                    // This is the only call that takes a task, so a task reaches exactly one
                    // worker.
                    queueBean = TaskQueueHandler.peekObjectFromQueue();
                    logger.debug("[{}] : EXCEED ! CURRENT QUEUEING_NUM = {}, PROCESSING_NUM = {}", threadName, String.valueOf(TaskQueue.queuingQueue.size()), String.valueOf(TaskQueue.processingQueue.size()));
                    if (queueBean == null) {
                        logger.debug("[{}] : GET PROCESS OBJECT, THE RETURN OBJECT IS NULL ! THREAD WILL SLEEP 1000 MS ", threadName);
                        currentThreadSleep(1000);
                        continue;
                    } else {
                        logger.debug("[{}] : GET PROCESS OBJECT ,THE RETURN OBJECT IS [{}]", threadName, queueBean);
                        // The task is listed before it runs, so the processing queue's size counts
                        // the tasks that are in flight.
                        TaskQueueHandler.offerProcessingQueue(queueBean);
                    }
                } catch (Exception e) {
                    logger.error("[{}] : GET PROCESS OBJECT ! ERROR!! THREAD WILL SLEEP 1000 MS", threadName, e);
                    currentThreadSleep(1000);
                    continue;
                }
                try {
                    if (queueBean != null) {
                        try {
                            // Only Exception is caught. An Error from a task passes every catch
                            // block, ends the thread, and skips reBuild.
                            queueBean.getProcessObject().process(queueBean.getT());
                        } catch (Exception e) {
                            logger.error("[{}] : RUNING FLOW ERROR !!! ", threadName, e);
                        }
                    }
                    // An interrupt still set here, or caught while sleeping, ends the loop, and then
                    // no replacement is started.
                    if (Thread.currentThread().isInterrupted()) {
                        flag = false;
                        logger.error("[{}] : THE THREAD ERROR , THE THREAD WILL BE SHUT DOWN!!! BECAUSE THE THREAD IS DEAD, INTERRUP ={} !!", threadName, Thread.currentThread().isInterrupted());
                    }
                } catch (Exception e) {
                    logger.error("[{}] : RUNING FLOW ERROR !! ", threadName, e);
                } finally {
                    try {
                        if (queueBean != null) {
                            TaskQueueHandler.removeProcessingQueue(queueBean);
                            logger.debug("[{}] : RUNING FLOW FINSHED !! DELETE THE OBJECT FROM PROCEING QUEUE ,THREAD SLEEP 1000 MS", threadName);
                        }
                    } catch (Exception e) {
                        logger.debug("[{}] : RUNING FLOW FINSHED !! DELETE THE OBJECT FROM PROCEING QUEUE ,ERROR!!! THREAD SLEEP 1000 MS", threadName, e);
                    }
                    currentThreadSleep(1000);
                }
            }
        } catch (Exception e) {
            // Reached only when an exception escapes the loop's own handlers. An interrupt ends
            // the loop normally and never reaches this point.
            logger.error("[{}] : THE THREAD ERROR ,THREAD WILL SHUTDOWN ! ", threadName, e);
            reBuild();
        }
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first. It then calls
     * each observer's update on this thread with a null argument.
     */
    private void reBuild() {
        super.setChanged();
        super.notifyObservers();
    }

    private void currentThreadSleep(int sleepTime) {
        try {
            // Sleep clears the interrupt status when it throws, so it is restored for the loop test.
            Thread.sleep(sleepTime);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
