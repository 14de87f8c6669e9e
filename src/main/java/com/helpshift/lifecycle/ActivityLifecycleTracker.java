/*
 * Turns Android activity start and stop callbacks into single foreground and background
 * notifications for the whole app. It counts starts and stops, and treats the app as backgrounded
 * once every started activity has stopped. A stop caused by a configuration change, such as
 * rotation, is ignored, along with the start that follows it.
 */
package com.helpshift.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleTracker extends LifecycleNotifier implements Application.ActivityLifecycleCallbacks {

    private int startedCount;
    private int stoppedCount;
    /**
     * Set by the latest stop; it tells the next start that the start belongs to a recreated
     * activity.
     */
    private boolean changingConfig = false;
    private boolean foreground;

    ActivityLifecycleTracker(Application application) {
        super(application);
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Trace: A starts (1 started, 0 stopped) and foreground is sent. A stops while rotating
        // (1, 1) with changingConfig true, so no background is sent. A starts again (2, 1), sends
        // nothing and clears the flag.
        startedCount++;
        if (!changingConfig) {
            if (!foreground) {
                notifyForeground();
            }
            foreground = true;
        }
        changingConfig = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        stoppedCount++;
        // A null activity counts as not changing configuration.
        changingConfig = activity != null && activity.isChangingConfigurations();
        // Equal counts mean no started activity is still running.
        if (!changingConfig && startedCount == stoppedCount) {
            foreground = false;
            notifyBackground();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
