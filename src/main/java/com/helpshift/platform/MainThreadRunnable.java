/*
 * Runs the delegate of the MainThreadTask it was posted for, on the main looper's thread.
 */
package com.helpshift.platform;

final class MainThreadRunnable implements Runnable {
    private MainThreadTask task;

    MainThreadRunnable(MainThreadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.delegate.run();
    }
}
