/*
 * Process-wide hub that turns one lifecycle tracker's events into calls on every registered
 * LifecycleListener. initialize builds the tracker once, choosing the legacy one for old SDKs, and
 * makes this manager its only listener. Each event is posted to the EtagCachingNetwork executor as
 * a task. That task walks the listener list while holding lock, the same lock addListener takes,
 * so registration and delivery never overlap.
 */
package com.helpshift.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.helpshift.util.async.EtagCachingNetwork;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleManager implements LifecycleListener {
    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    private static LifecycleManager instance = new LifecycleManager();
    static final Object lock = new Object();

    private LifecycleNotifier observer;
    List<LifecycleListener> listeners = new ArrayList<>();

    private LifecycleManager() {

    }

    public static LifecycleManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Application application, boolean oldSDK) {

        // Later calls keep the first tracker, even if oldSDK differs.
        if (observer != null) {
            return;
        }
        if (oldSDK) {
            observer = new LegacyLifecycleTracker(application);
        } else {
            observer = new ActivityLifecycleTracker(application);
        }
        observer.setListener(this);
    }

    public void addListener(@NonNull LifecycleListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public void onForeground(Context context) {
        // Listeners are called on the executor thread, not on the thread that reported the event.
        EtagCachingNetwork.getExecutor().post(new NotifyForegroundTask(this, context));
    }

    @Override
    public void onBackground(Context context) {
        EtagCachingNetwork.getExecutor().post(new NotifyBackgroundTask(this, context));
    }


}
