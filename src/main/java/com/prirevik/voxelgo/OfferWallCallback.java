/*
 * Platform hook that initializes an offer wall for a user id and shows it.
 */
package com.prirevik.voxelgo;

public interface OfferWallCallback {
   void initOfferWall(String userId);

   void showWall();
}
