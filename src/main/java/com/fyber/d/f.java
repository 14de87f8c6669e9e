package com.fyber.d;

import android.content.Context;
import android.content.Intent;

import com.fyber.core.RequestCallback;

/**
 * One ad request: the callback that tells its listener how it ended (a) and its extra parameters
 * (b). It is made on the calling thread and performed later, through g, on the SDK's executor.
 */
public abstract class f {
    public final RequestCallback<Intent, com.fyber.ads.a_2> a;
    public final ParametersHolder b = new ParametersHolder();

    protected f(final RequestCallback<Intent, com.fyber.ads.a_2> callback) {
        this.a = callback;
    }

    /** Performs the request from the given context; the outcome reaches the callback. */
    protected abstract void a(Context context);
}
