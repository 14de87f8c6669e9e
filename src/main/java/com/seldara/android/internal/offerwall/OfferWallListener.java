package com.seldara.android.internal.offerwall;

import android.net.Uri;

/**
 * Receives navigation events from the offer wall page.
 */
public interface OfferWallListener {

  void onOpenUrl(String url);

  void onOpenUri(Uri uri);

  void onClosed();
}
