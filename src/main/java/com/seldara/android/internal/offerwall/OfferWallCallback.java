package com.seldara.android.internal.offerwall;

import com.seldara.android.internal.data.DataListener;

/**
 * Receives state changes and rewards of the offer wall.
 */
public interface OfferWallCallback extends DataListener {

  void onRewardUser(int amount);
}
