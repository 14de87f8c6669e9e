/*
 * Runnable that delivers one background event to every listener registered with the manager.
 */
package com.helpshift.lifecycle;

import android.content.Context;

final class NotifyBackgroundTask implements Runnable {
    private LifecycleManager manager;
    private Context context;

    NotifyBackgroundTask(LifecycleManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {

        // Holding the manager's lock keeps addListener from changing the list mid-loop; listeners
        // run in registration order on the executor thread.
        synchronized (LifecycleManager.lock) {
            for (LifecycleListener listener : manager.listeners) {
                listener.onBackground(context);
            }
        }
    }
}
