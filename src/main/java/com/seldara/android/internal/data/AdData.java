package com.seldara.android.internal.data;

/**
 * A video ad as the server describes it: the video, and the optional background and
 * interstitial images shown with it.
 */
public final class AdData {
  public String videoUrl;
  /** Null or empty when the ad has no background image. */
  public String backgroundUrl;
  /** Null or empty when the ad has no interstitial image. */
  public String interstitialUrl;

  public AdData(String videoUrl, String backgroundUrl, String interstitialUrl) {
    this.videoUrl = videoUrl;
    this.backgroundUrl = backgroundUrl;
    this.interstitialUrl = interstitialUrl;
  }

  public boolean hasBackground() {
    return backgroundUrl != null && !backgroundUrl.isEmpty();
  }

  public boolean hasInterstitial() {
    return interstitialUrl != null && !interstitialUrl.isEmpty();
  }
}
