/*
 * Callback for app-wide foreground and background transitions, each given the Context that the
 * notifier holds.
 */
package com.helpshift.lifecycle;

import android.content.Context;

public interface LifecycleListener {
    void onForeground(Context context);
    void onBackground(Context context);
}
