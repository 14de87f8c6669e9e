package com.fyber.core;

/**
 * Simply encapsulates a task to be performed on the main application thread
 */
public abstract class MainThreadTask implements Runnable {
	
	@Override
	public void run() {
		// Lets the task be posted to a Handler while subclasses implement only execute.
		execute();
	}
	
	/**
	 * This method will be invoked in the application main thread
	 */
	public abstract void execute();
}
