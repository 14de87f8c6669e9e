/*
 * Three ordered result tiers; getValues returns one cached, shared array.
 */
package com.prirevik.voxelgo.network.messages;

public enum ResultTier {
   FAILED,
   WHITE,
   GOLD;

   private static final ResultTier[] VALUES = values();

   public static ResultTier[] getValues() {
      return VALUES;
   }
}
