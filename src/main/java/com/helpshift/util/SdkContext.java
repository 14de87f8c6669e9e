package com.helpshift.util;

import android.content.Context;

import com.helpshift.platform.Platform;

/**
 * The application context and the platform the support SDK runs on, set once when the platform is
 * built and read by the parts that have no context of their own (connectivity, storage, toasts).
 */
public final class SdkContext {

    private static Context context;

    private static Platform platform;

    private SdkContext() {
    }

    /**
     * Keeps the application context of the given one (so no activity is held) and the platform
     * built on it.
     */
    public static synchronized void init(Context appContext, Platform sdkPlatform) {
        context = ApplicationUtil.getContext(appContext);
        platform = sdkPlatform;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized Platform getPlatform() {
        return platform;
    }
}
