/*
 * Platform hook that sets up an offerwall for a user id and displays it.
 */
package com.prirevik.voxelgo;

public interface FyberOfferwallBridge {
   void displayFyberOfferwall();

   void initFyberOfferwall(String userId);
}
