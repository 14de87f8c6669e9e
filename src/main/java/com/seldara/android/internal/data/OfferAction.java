package com.seldara.android.internal.data;

/**
 * What the offer wall page asks the app to do; the "action" field of its message picks the kind.
 */
public abstract class OfferAction {
}
