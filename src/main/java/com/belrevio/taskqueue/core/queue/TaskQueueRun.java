/*
 * Worker loop that takes one task from the waiting list, records it as processing, runs its
 * processor, then removes it and pauses. A task's errors are logged and the loop goes on.
 * Interruption ends the loop, and only an exception escaping the loop notifies the observers so a
 * replacement is started.
 */
package com.belrevio.taskqueue.core.queue;

import com.belrevio.taskqueue.models.TaskQueueBean;

import java.util.Observable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskQueueRun<T> extends Observable implements Runnable {
	private static Logger logger = LogManager.getLogger(TaskQueueRun.class);
	
	@Override
	public void run() {
		String threadName = Thread.currentThread().getName();
		try {
			
			boolean flag = true;
			TaskQueueBean<?> queueBean = null;
			logger.info(" [{}] :  THREAD IS STARTING..... " , threadName);
			while (flag && !Thread.currentThread().isInterrupted()) {
				logger.debug("[{}] : >>>>>>>>>>>> CURRENT THREAD STATE [{}]  <<<<<<<<<<<!!" , threadName , Thread.currentThread().getState().name());
				
				try {
					
					logger.debug("[{}] : CURRENT QUEUEING_NUM = {},  PROCESSING_NUM = {}" ,threadName ,String.valueOf(TaskQueue.queuingQueue.size()),String.valueOf(TaskQueue.processingQueue.size()));
					queueBean = TaskQueueHandler.peekObjectFromQueue();
					logger.debug("[{}] : EXCEED ! CURRENT QUEUEING_NUM = {}, PROCESSING_NUM = {}", threadName ,String.valueOf(TaskQueue.queuingQueue.size()),String.valueOf(TaskQueue.processingQueue.size()));
					
					// An empty queue costs a one-second sleep before the next poll.
					if (queueBean == null) {
						logger.debug("[{}] : GET PROCESS OBJECT, THE RETURN OBJECT IS NULL ! THREAD WILL SLEEP 1000 MS "
										,threadName);
						currentThreadSleep(1000);
						continue;
					}
					logger.debug("[{}] : GET PROCESS OBJECT ,THE RETURN OBJECT IS [{}]" ,threadName, queueBean);
					// Recording the task before it runs lets the logged processing count include
					// tasks in progress.
					TaskQueueHandler.offerProcessingQueue(queueBean);
				} catch (Exception e) {
					logger.error("[{}] : GET PROCESS OBJECT ! ERROR!! THREAD WILL SLEEP 1000 MS"
									, threadName,e);
					currentThreadSleep(1000);
					continue;
				}
				try {
					try {
						if(queueBean != null){
							// A task's own exception is caught here, so one failing task does not
							// stop the worker.
							queueBean.getProcessObject().process(queueBean.getT());
						}
					} catch (Exception e) {
						logger.error("[{}] : RUNING FLOW ERROR !!! ", threadName,e);
						
					}
					
					// An interrupt that the task left set ends the loop here; one caught while sleeping
					// ends it at the loop test.
					if (Thread.currentThread().isInterrupted()) {
						flag = false;
						logger.error(
								"[{}] : THE THREAD ERROR , THE THREAD WILL BE SHUT DOWN!!! BECAUSE THE THREAD IS DEAD, INTERRUP ={} !!",
								threadName, Thread.currentThread().isInterrupted());
					}
					
					
				} catch (Exception e) {
					logger.error("[{}] : RUNING FLOW ERROR !! ", threadName,e);
					
				} finally {
					try {
						// Removing in finally keeps a task whose run threw out of the processing
						// list.
						if(queueBean != null){
							TaskQueueHandler.removeProcessingQueue(queueBean);
							logger.debug("[{}] : RUNING FLOW FINSHED !! DELETE THE OBJECT FROM PROCEING QUEUE ,THREAD SLEEP 1000 MS", threadName);
						}
					} catch (Exception e2) {
						logger.debug("[{}] : RUNING FLOW FINSHED !! DELETE THE OBJECT FROM PROCEING QUEUE ,ERROR!!! THREAD SLEEP 1000 MS", threadName,e2);
						
					}
					// This pause after every task limits each worker to about one task per second,
					// so five workers finish at most about five tasks a second.
					currentThreadSleep(1000);
				}
				
				
			}
		} catch (Exception e) {
			logger.error("[{}] : THE THREAD ERROR ,THREAD WILL SHUTDOWN ! ",threadName, e);
			
			
				// reBuild is reached only from this outer catch, so a loop ended by interruption
				// starts no replacement.
				reBuild();
		}
	}

	// Tells the observers that this worker died so a replacement can be started.
	private void reBuild(){
		// notifyObservers does nothing unless setChanged was called first.
		super.setChanged();
		notifyObservers();
	}
	
	private void currentThreadSleep(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			// Restoring the interrupt flag lets the loop test see it and end the worker.
			Thread.currentThread().interrupt();
		}
	}
	
	
	
}
