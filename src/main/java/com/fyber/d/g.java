package com.fyber.d;

import android.content.Context;

/**
 * Performs a request from its context; posted to the SDK's executor.
 */
public final class g implements Runnable {
    private final f request;
    private final Context context;

    public g(final f request, final Context context) {
        this.request = request;
        this.context = context;
    }

    @Override
    public void run() {
        request.a(context);
    }
}
