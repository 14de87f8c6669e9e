/*
 * Receives the game's analytics reports: named events, logins by user id, purchases with quantity,
 * price and currency, screen views and how long a screen was shown.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.ReplayKitEnded;

public interface AnalyticsListener {
   void eventOccurred(String eventName);

   void onLogin(long userId);

   void trackPurchase(String sku, int quantity, double price, String currency);

   void trackScreen(String screenName);

   /** Reports how long a screen was shown. */
   void track(ReplayKitEnded screenTime);
}
