/*
 * Restarts failed workers: update runs on the failing worker's own thread, so it starts a new
 * worker under that same thread name and registers itself on it, so replacements are restarted in
 * turn.
 */
package com.belrevio.taskqueue.core;

import com.belrevio.taskqueue.core.queue.TaskQueueRun;

import java.util.Observable;
import java.util.Observer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskListener implements Observer {
	private static Logger logger = LogManager.getLogger(TaskListener.class);
	
	@Override
	public void update(Observable o, Object arg) {
		TaskQueueRun<?> poolThread  = new TaskQueueRun<>();
		String name = Thread.currentThread().getName();
		logger.info("重启 OCR 处理线程 [{}]。" ,name);
		poolThread.addObserver(this);
		new Thread(poolThread, name).start();
		logger.info("重启 OCR 处理线程 [{}]。执行完毕。" , name);
	}

}
