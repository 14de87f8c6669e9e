/*
 * Keys of RewardBox's extra map, sent as ordinals, so reordering the constants changes how they
 * decode.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardBoxExtraKey {
   DEFAULT,
   EVENT_ID,
   FACTION_EVENT_TIER,
   FACTION_TYPE;

   private static final RewardBoxExtraKey[] ALL_VALUES = values();


   public static RewardBoxExtraKey[] getValues() {
      return ALL_VALUES;
   }
}
