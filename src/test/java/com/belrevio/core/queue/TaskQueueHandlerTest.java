/*
 * Exercises the static queue helpers directly on the shared TaskQueue queues, so each test expects
 * them to be empty when it starts.
 */
package com.belrevio.core.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrevio.core.api.TaskProcess;
import com.belrevio.models.TaskQueueBean;

import org.junit.Test;

public class TaskQueueHandlerTest {
    private final TaskProcess ignore = new TaskProcess() {
        @Override
        public <T> void process(T t) {
        }
    };

    @Test
    public void peekTakesAndRemovesTheHeadAndReturnsNullWhenEmpty() {
        // Returns null rather than throwing when the queuing queue is empty.
        assertNull(TaskQueueHandler.peekObjectFromQueue());
        TaskQueueHandler.offerQueuingQueue("first", ignore);
        TaskQueueHandler.offerQueuingQueue("second", ignore);

        // Items come back in offer order and each peek removes what it returns, so the size falls
        // from 2 to 1.
        assertEquals("first", TaskQueueHandler.peekObjectFromQueue().getT());
        assertEquals(1, TaskQueue.queuingQueue.size());
        assertEquals("second", TaskQueueHandler.peekObjectFromQueue().getT());
        assertNull(TaskQueueHandler.peekObjectFromQueue());
    }

    @Test
    public void removeProcessingQueueRemovesOnlyTheSameInstance() {
        TaskQueueBean<String> bean = new TaskQueueBean<>("same", ignore);
        // Removing a bean that was never offered returns false.
        assertFalse(TaskQueueHandler.removeProcessingQueue(bean));
        TaskQueueHandler.offerProcessingQueue(bean);

        // A new bean with the same payload and process is not removed and returns false, so
        // removal matches the exact instance only.
        assertFalse(TaskQueueHandler.removeProcessingQueue(new TaskQueueBean<>("same", ignore)));
        assertSame(bean, TaskQueue.processingQueue.get(0));
        assertTrue(TaskQueueHandler.removeProcessingQueue(bean));
        assertTrue(TaskQueue.processingQueue.isEmpty());
    }
}
