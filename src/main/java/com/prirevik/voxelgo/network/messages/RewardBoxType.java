/*
 * Reward box kinds, sent as ordinals; out-of-range indices read back as DEFAULT, so the constant
 * order is part of the wire format.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardBoxType {
   DEFAULT,
   PORTAL_LORD_BENCHMARK,
   PORTAL_LORD_FACTION_WIN,
   PORTAL_LORD_TIER,
   PORTAL_LORD_FACTION_RANK,
   PORTAL_LORD_BENCHMARK_BASE;

   private static final RewardBoxType[] ALL_VALUES = values();


   public static RewardBoxType[] getValues() {
      return ALL_VALUES;
   }
}
