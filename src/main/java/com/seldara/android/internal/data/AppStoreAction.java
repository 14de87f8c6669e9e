package com.seldara.android.internal.data;

/**
 * The page asks that an app's store page be opened; the download link is reported to the server.
 */
public final class AppStoreAction extends OfferAction {
  public String storeUrl;
  public String downloadUrl;
}
