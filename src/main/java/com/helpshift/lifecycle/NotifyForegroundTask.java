/*
 * Runnable that delivers one foreground event to every listener registered with the manager.
 */
package com.helpshift.lifecycle;

import android.content.Context;

final class NotifyForegroundTask implements Runnable {

    private LifecycleManager manager;
    private Context context;

    NotifyForegroundTask(LifecycleManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {

        // Listeners are called in registration order while the lock is held, so addListener waits
        // until every listener has returned.
        synchronized (LifecycleManager.lock) {
            for (LifecycleListener listener : manager.listeners) {
                listener.onForeground(context);
            }
        }
    }
}
