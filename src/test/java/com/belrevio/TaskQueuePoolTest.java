/*
 * Starts a real pool of two workers on four queued tasks, one of which throws, and checks through
 * the shared static queues that each task ran exactly once while its bean was in the processing
 * queue. Afterwards the workers must still be alive, and each must exit when interrupted.
 */
package com.belrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrevio.core.api.TaskProcess;
import com.belrevio.core.queue.TaskQueue;
import com.belrevio.core.queue.TaskQueueHandler;
import com.belrevio.models.TaskQueueBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

public class TaskQueuePoolTest {
    /**
     * Runs per payload: merge stores 1 on the first run and adds 1 on each later one, so a task
     * run twice would show 2 and fail the map comparison.
     */
    private final Map<Object, Integer> processed = new ConcurrentHashMap<>();
    private final Set<Object> runOutsideProcessingQueue = ConcurrentHashMap.newKeySet();

    private final TaskProcess recorder = new TaskProcess() {
        @Override
        public <T> void process(T t) {
            processed.merge(t, 1, Integer::sum);
            boolean inProcessing = false;
            // Iterates a snapshot copy and compares by identity, so only the exact payload object
            // that was queued counts as in progress.
            for (TaskQueueBean<?> bean : new ArrayList<>(TaskQueue.processingQueue)) {
                inProcessing |= bean.getT() == t;
            }
            if (!inProcessing) {
                runOutsideProcessingQueue.add(t);
            }
        }
    };

    @Test
    public void poolOfTwoRunsEveryQueuedTaskOnceAndSurvivesAFailingOne() throws Exception {
        // A null payload or a null process is refused with false and leaves the queuing queue
        // empty.
        assertFalse(TaskQueueHandler.offerQueuingQueue(null, recorder));
        assertFalse(TaskQueueHandler.offerQueuingQueue("a", null));
        assertTrue(TaskQueue.queuingQueue.isEmpty());

        // The record is made before the throw, so the failing task still counts as one run.
        assertTrue(TaskQueueHandler.offerQueuingQueue("fails", new TaskProcess() {
            @Override
            public <T> void process(T t) {
                recorder.process(t);
                throw new IllegalStateException("task fails");
            }
        }));
        for (String payload : Arrays.asList("a", "b", "c")) {
            assertTrue(TaskQueueHandler.offerQueuingQueue(payload, recorder));
        }

        new TaskQueuePool(2).run();
        Map<String, Thread> workers = new HashMap<>();
        // Thread.getAllStackTraces lists only live threads, so the exact name set also shows no
        // third TASK_THREAD_ worker exists.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("TASK_THREAD_")) {
                workers.put(t.getName(), t);
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("TASK_THREAD_1", "TASK_THREAD_2")), workers.keySet());

        // Polls up to 400 times at 50 ms, about 20 s at most, leaving early once all four payloads
        // are counted and both queues are empty.
        for (int i = 0; i < 400 && !(processed.size() == 4 && TaskQueue.queuingQueue.isEmpty() && TaskQueue.processingQueue.isEmpty()); i++) {
            Thread.sleep(50);
        }
        Map<Object, Integer> once = new HashMap<>();
        for (String payload : Arrays.asList("fails", "a", "b", "c")) {
            once.put(payload, 1);
        }
        assertEquals(once, processed);
        assertTrue(runOutsideProcessingQueue.isEmpty());
        assertTrue(TaskQueue.queuingQueue.isEmpty());
        assertTrue(TaskQueue.processingQueue.isEmpty());
        // The throwing task must not have ended either worker.
        for (Thread worker : workers.values()) {
            assertTrue(worker.getName() + " stopped", worker.isAlive());
        }
        // Interrupting an idle worker ends its loop.
        for (Thread worker : workers.values()) {
            worker.interrupt();
            // join waits at most 5 s, so a worker that ignores the interrupt fails the assertion
            // instead of hanging the test.
            worker.join(5000);
            assertFalse(worker.getName() + " kept running after an interrupt", worker.isAlive());
        }
    }
}
