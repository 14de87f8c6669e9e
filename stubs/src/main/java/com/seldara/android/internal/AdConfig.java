/*
 * Stand-in for the offer wall SDK's app configuration, which no registry here serves. There is no
 * ad network behind it to accept the app, so the configuration is never valid and the offer wall
 * stays disabled.
 */
package com.seldara.android.internal;

import android.content.Context;

public final class AdConfig {
  private static AdConfig instance;

  /** Whether the ad network accepted the app's configuration; with none behind it, never. */
  public final boolean valid;

  private AdConfig() {
    this.valid = false;
  }

  /** The one configuration of the app. */
  public static synchronized AdConfig getInstance(Context context) {
    if (instance == null) {
      instance = new AdConfig();
    }
    return instance;
  }
}
