/*
 * Restarts a worker after it reports a failure. It builds a fresh runner, registers itself on that
 * runner, and starts the runner under the failed thread's name.
 */
package com.belrevio.core;

import com.belrevio.core.queue.TaskQueueRun;

import java.util.Observable;
import java.util.Observer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskListener implements Observer {

    private static Logger logger = LoggerFactory.getLogger(TaskListener.class);

    @Override
    public void update(Observable o, Object arg) {
        TaskQueueRun<?> poolThread = new TaskQueueRun<Object>();
        // Observable.notifyObservers calls update on the notifying thread, so this is the dying
        // worker's name.
        String name = Thread.currentThread().getName();
        logger.info("重启 OCR 处理线程 [{}]。", name);
        poolThread.addObserver(this);
        new Thread(poolThread, name).start();
        logger.info("重启 OCR 处理线程 [{}]。执行完毕。", name);
    }
}
