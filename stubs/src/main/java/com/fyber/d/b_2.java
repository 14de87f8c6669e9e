/*
 * Stand-in for the Fyber offer wall service, which no registry here serves: no offer wall is ever
 * available.
 */
package com.fyber.d;

import android.content.Context;
import android.content.Intent;

import com.fyber.core.MainThreadTask;
import com.fyber.core.RequestCallback;

/**
 * Asks for the offer wall. There is no offer wall service behind this SDK here (it is a stand-in),
 * so every request ends with the listener told, on the main thread, that no offer wall is
 * available.
 */
public final class b_2 extends f {
    public b_2(final d_2 listener) {
        super(new RequestCallback<Intent, com.fyber.ads.a_2>(d_2.class) {
            @Override
            public void onSuccess(final Intent content) {
                ((d_2) this.listener).onAdAvailable(content);
            }
        });
        this.a.listener = listener;
    }

    @Override
    protected void a(final Context context) {
        a.postToMainThread(new MainThreadTask() {
            @Override
            public void execute() {
                ((d_2) a.listener).onAdNotAvailable(com.fyber.ads.a_2.OFFER_WALL);
            }
        });
    }
}
