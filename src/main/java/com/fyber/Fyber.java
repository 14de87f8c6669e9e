package com.fyber;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.core.Credentials;
import com.fyber.core.FyberSdk;

/**
 * Entry point to the SDK: {@code Fyber.with(appId, context).withUserId(id).withSecurityToken(token).start()}
 * configures an SDK instance and, on start, makes it the one in use.
 */
public final class Fyber {
    private final FyberSdk sdk;

    private Fyber(final FyberSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Starts configuring the SDK for this app; nothing changes for the running SDK until start.
     */
    public static Fyber with(@NonNull final String appId, @NonNull final Context context) {
        return new Fyber(new FyberSdk(appId, context));
    }

    public Fyber withUserId(final String userId) {
        sdk.config.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(final String securityToken) {
        sdk.config.securityToken = securityToken;
        return this;
    }

    /**
     * Takes the credentials from the configuration and makes this SDK the one in use, so it
     * counts as initialized from now on.
     */
    public FyberSdk start() {
        sdk.state = new Credentials(sdk.config);
        FyberSdk.instance = sdk;
        return sdk;
    }

    /**
     * The SDK instance in use; uninitialized until one built for the app replaces it.
     */
    public static FyberSdk getSdk() {
        return FyberSdk.instance;
    }
}
