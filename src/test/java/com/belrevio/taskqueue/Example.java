package com.belrevio.taskqueue;

import com.belrevio.taskqueue.core.api.TaskProcess;
import com.belrevio.taskqueue.core.queue.TaskQueue;
import com.belrevio.taskqueue.core.queue.TaskQueueHandler;

/**
 * Example caller: queues each command-line argument, runs two workers and exits once both queues
 * are empty, since the workers never stop by themselves.
 */
public class Example {
	
	public static void main(String[] args) throws InterruptedException {
		TaskProcess printer = new TaskProcess() {
			@Override
			public <T> void process(T t) {
				System.out.println(Thread.currentThread().getName() + " processed " + t);
			}
		};
		for (String arg : args) {
			TaskQueueHandler.offerQueuingQueue(arg, printer);
		}
		new TaskQueuePool(2).run();
		while (!TaskQueue.queuingQueue.isEmpty() || !TaskQueue.processingQueue.isEmpty()) {
			Thread.sleep(100);
		}
		System.exit(0);
	}
}
