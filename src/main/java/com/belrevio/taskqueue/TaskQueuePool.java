/*
 * Starts a fixed number of named worker threads that poll the shared task lists, all observed by
 * one listener that starts a replacement when a worker dies. The caller sets the worker count in
 * the constructor and then calls run to launch them, and the started threads are kept in a list.
 */
package com.belrevio.taskqueue;

import com.belrevio.taskqueue.core.TaskListener;
import com.belrevio.taskqueue.core.queue.TaskQueueRun;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskQueuePool {
	private static Logger logger = LogManager.getLogger(TaskQueuePool.class); 
	
	private int thread_pool_num = 5; 
	
	public TaskQueuePool(Integer taskNumber){
		this.thread_pool_num = taskNumber;
	}
	
	private List<Thread> list = new ArrayList<>();
	/**
	 * TaskQueueRun 线程池
	 * TaskListener 线程观察者
	 * 
	 */
	public void run(){
		try {
			logger.info("== THREAD POOL STARTING. == ");
			String name = "TASK_THREAD_";
			TaskQueueRun<?> poolThread = null;
			TaskListener listen = new TaskListener();
			// Numbering starts at 1, so a count of 3 yields threads TASK_THREAD_1 to
			// TASK_THREAD_3.
			for(int i = 1 ; i <= thread_pool_num ; i++){
				poolThread = new TaskQueueRun<>();
				poolThread.addObserver(listen);
				Thread t = new Thread(poolThread, name + i);
				t.start();
				
				list.add(t);
			}
			
		} catch (Exception e) {
			logger.error("=========================== THE MASTER THREAD FAILD. ============================ {}" , e);
		}
		
	}

}
