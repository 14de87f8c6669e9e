/*
 * Creates non-daemon, normal-priority threads named from a caller prefix, a pool number shared by
 * every factory, and a thread counter kept per factory.
 */
package com.prirevik.net.client;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	private ThreadGroup group;
	private static AtomicInteger poolNumber = new AtomicInteger(1);
	private String namePrefix;
	private AtomicInteger threadNumber = new AtomicInteger(1);

	public NamedThreadFactory(String threadPrefix) {
		SecurityManager securityManager = System.getSecurityManager();
		group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
		// For prefix "Grunt" on the second factory made, threads are named "Grunt
		// pool-2-thread-1", "Grunt pool-2-thread-2" and so on.
		namePrefix = threadPrefix + " pool-" + poolNumber.getAndIncrement() + "-thread-";
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread;
		thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement());
		// A new thread inherits daemon status and priority from the creating thread, so both are
		// reset here.
		if (thread.isDaemon()) {
			thread.setDaemon(false);
		}
		if (thread.getPriority() != 5) {
			thread.setPriority(5);
		}
		return thread;
	}
}
