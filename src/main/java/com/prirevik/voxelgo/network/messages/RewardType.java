/*
 * Four reward kinds; getValues returns one array built once at class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardType {
   UNKNOWN,
   REWARD_1,
   REWARD_2,
   REWARD_3;

   private static final RewardType[] VALUES = values();

   public static RewardType[] getValues() {
      return VALUES;
   }
}
