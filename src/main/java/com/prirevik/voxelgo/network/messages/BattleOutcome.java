/*
 * Enumerates battle outcomes; getCachedValues returns one values() array, built once and shared by
 * every caller.
 */
package com.prirevik.voxelgo.network.messages;

public enum BattleOutcome {
   UNKNOWN,
   WIN,
   LOSS,
   GRACE_FLEE,
   PENALTY_FLEE;

   private static final BattleOutcome[] cachedValues = values();

   public static BattleOutcome[] getCachedValues() {
      return cachedValues;
   }
}
