package com.seldara.android.internal.data;

/**
 * The page reports an offer completed, which the reward tracker turns into a reward.
 */
public final class OfferCompletion extends OfferAction {
}
