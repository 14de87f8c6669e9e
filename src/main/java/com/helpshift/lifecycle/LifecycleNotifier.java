/*
 * Base for lifecycle trackers: holds the context and a single listener, and forwards foreground or
 * background events to that listener.
 */
package com.helpshift.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class LifecycleNotifier {
    private LifecycleListener listener;
    private Context context;

    LifecycleNotifier(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    final void setListener(@NonNull LifecycleListener listener) {
        this.listener = listener;
    }

    final void notifyForeground() {
        // Events raised before a listener is set are dropped, not queued.
        if (listener == null) return;
        listener.onForeground(context);
    }

    final void notifyBackground() {
        if (listener == null) return;
        listener.onBackground(context);
    }
}
