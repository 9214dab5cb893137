/*
 * Starts a configured number of worker threads, each running its own TaskQueueRun loop over the
 * shared task queues. All workers share one TaskListener, which is notified when a worker fails.
 * The started threads are kept in a list.
 */
package com.belrevio;

import com.belrevio.core.TaskListener;
import com.belrevio.core.queue.TaskQueueRun;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskQueuePool {

    private static Logger logger = LoggerFactory.getLogger(TaskQueuePool.class);

    private int thread_pool_num = 5;

    /**
     * Passing null throws a NullPointerException when the value is unboxed. The default of 5 is
     * always replaced by the constructor argument.
     */
    public TaskQueuePool(Integer taskNumber) {
        this.thread_pool_num = taskNumber;
    }

    private List<Thread> list = new ArrayList<Thread>();

    public void run() {
        try {
            logger.info("== THREAD POOL STARTING. == ");
            String name = "TASK_THREAD_";
            TaskQueueRun<?> poolThread = null;
            TaskListener listen = new TaskListener();
            // Numbering starts at 1, so a count of 3 gives threads named TASK_THREAD_1,
            // TASK_THREAD_2 and TASK_THREAD_3.
            for (int i = 1; i <= thread_pool_num; i++) {
                poolThread = new TaskQueueRun<Object>();
                poolThread.addObserver(listen);
                Thread t = new Thread(poolThread, name + i);
                t.start();
                list.add(t);
            }
        } catch (Exception e) {
            logger.error("=========================== THE MASTER THREAD FAILD. ============================ ", e);
        }
    }
}
