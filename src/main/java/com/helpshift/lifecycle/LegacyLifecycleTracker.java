/*
 * Notifier that LifecycleManager picks when initialized with oldSDK true; it only hands the
 * context to LifecycleNotifier.
 */
package com.helpshift.lifecycle;

import android.content.Context;

final class LegacyLifecycleTracker extends LifecycleNotifier {
    private boolean started = false;

    LegacyLifecycleTracker(Context context) {
        super(context);
    }


}
