package com.fyber.d;

import android.content.Intent;

import com.fyber.request.RequestListener;

/**
 * Told how an ad request ended: the intent that shows the ad, no ad of the kind asked for, or
 * (through RequestListener) an error.
 */
public interface d_2 extends RequestListener {
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(com.fyber.ads.a_2 adFormat);
}
