/*
 * Checks that TaskListener.update, run on a thread named X with a new TaskQueueRun and null,
 * leaves a worker that then processes queued items under the name X.
 */
package com.belrevio.taskqueue.core;

import static org.junit.Assert.assertEquals;

import com.belrevio.taskqueue.core.api.TaskProcess;
import com.belrevio.taskqueue.core.queue.TaskQueueHandler;
import com.belrevio.taskqueue.core.queue.TaskQueueRun;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class TaskListenerTest {
	
	@Test
	public void updateStartsAReplacementWorkerUnderTheDyingThreadsName() throws Exception {
		final TaskListener listener = new TaskListener();
		Thread dying = new Thread(() -> listener.update(new TaskQueueRun<Object>(), null), "X");
		dying.start();
		dying.join();
		
		final List<String> ranOn = new CopyOnWriteArrayList<>();
		TaskQueueHandler.offerQueuingQueue("item", new TaskProcess() {
			@Override
			public <T> void process(T t) {
				ranOn.add(Thread.currentThread().getName());
			}
		});
		// Polls up to 400 × 50 ms; exactly one run, on X, is expected.
		for (int i = 0; i < 400 && ranOn.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(Collections.singletonList("X"), ranOn);
	}
}
