/*
 * Holds SDK-wide state: a static instance, a main-looper Handler for posting callbacks, and a
 * single-thread executor for requests. The no-argument constructor builds a placeholder with empty
 * tracking and credentials and no device info. The app-id constructor sets up cookies, tracking
 * and the cache when cookies are supported, prepares a CredentialsBuilder with a persisted user
 * id, and gets the DeviceInfo singleton. isInitialized returns false until state is replaced.
 */
package com.fyber.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.fyber.TrackingHelper;
import com.fyber.log.Logger;
import com.fyber.request.ErrorType;
import com.helpshift.x_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FyberSdk {
    public final TrackingHelper trackingHelper;
    public final DeviceInfo deviceInfo;
    public final Cache cache;

    public static FyberSdk instance = new FyberSdk();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Credentials state;
    public CredentialsBuilder config;
    public x_2 helpshiftClient;

    /** Runs the SDK's requests off the calling thread, one after another. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FyberSdk() {
        trackingHelper = TrackingHelper.EMPTY;
        deviceInfo = null;
        cache = null;
        state = Credentials.EMPTY;
    }

    public FyberSdk(@NonNull final String appId, @NonNull final Context context) {
        if (DeviceInfo.isCookieSupported()) {
            if (com.seldara.android.d_2.a(21)) {
                CookieSyncManager.createInstance(context);
            }
            trackingHelper = new TrackingHelper();
            cache = new Cache();
            helpshiftClient = new x_2();
        } else {
            Logger.info("Configurations", ErrorType.DEVICE_NOT_SUPPORTED.message);
            trackingHelper = TrackingHelper.EMPTY;
            cache = null;
        }
        state = Credentials.EMPTY;

        CredentialsBuilder credentialsBuilder = new CredentialsBuilder(appId);
        credentialsBuilder.userId = UserIdDecorator.getOrCreateUserId(context);
        config = credentialsBuilder;

        deviceInfo = DeviceInfo.getInstance(context);
    }

    public final boolean isInitialized() {
        // Compares references, so only the shared EMPTY object counts as uninitialized; a
        // different Credentials with empty fields counts as initialized.
        return state != Credentials.EMPTY;
    }
}
