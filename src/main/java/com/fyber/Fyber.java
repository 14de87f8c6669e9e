package com.fyber;

import com.fyber.core.FyberSdk;

/**
 * Entry point to the SDK's shared state.
 */
public final class Fyber {
    private Fyber() {
    }

    /**
     * The SDK instance in use; uninitialized until one built for the app replaces it.
     */
    public static FyberSdk getSdk() {
        return FyberSdk.instance;
    }
}
