/*
 * Stand-in for the offer wall SDK's reward tracker, which no registry here serves. Only the members
 * the offer wall calls. Rewards are confirmed by the ad network and there is none behind it: the
 * tracker keeps whether the wall is open, whether the player left it for an offer and the test
 * mode, and a completed offer pays nothing (the listener is never told of a reward).
 */
package com.seldara.android.internal.offerwall;

import com.seldara.android.internal.Logger2;
import com.seldara.android.internal.data.OfferCompletion;
import com.seldara.android.internal.network.ApiClient;

public final class RewardTracker {

  /** Told the amount of each reward the ad network confirms. */
  public interface Listener {
    void onRewarded(int amount);
  }

  private final ApiClient apiClient;
  private final String sessionId;
  private final Listener listener;

  private boolean open;
  private boolean left;
  private boolean testMode;

  public RewardTracker(ApiClient apiClient, String sessionId, Listener listener) {
    this.apiClient = apiClient;
    this.sessionId = sessionId;
    this.listener = listener;
  }

  public synchronized void onOpen() {
    open = true;
    left = false;
  }

  public synchronized void onClose() {
    open = false;
  }

  /** The player left the wall to take up an offer. */
  public synchronized void onLeave() {
    left = true;
  }

  public synchronized void onReward(OfferCompletion completion) {
    Logger2.logError("No ad network: offer completed in session " + sessionId + " (open " + open
        + ", left " + left + ", test mode " + testMode + ") but no reward is confirmed");
  }

  public synchronized void setTestMode(boolean enabled) {
    testMode = enabled;
  }
}
