package com.seldara.android.internal.data;

/**
 * The page asks that a link be opened in the browser.
 */
public final class BrowserAction extends OfferAction {
  public String url;
}
