/*
 * Three combat results; getValues returns a single array cached at class load rather than calling
 * values() each time.
 */
package com.prirevik.voxelgo.network.messages;

/**
 * Possible results of a combat
 */
public enum CombatOutcome {
   RETREAT,
   LOSS,
   WIN;

   private static final CombatOutcome[] cachedValues = values();

   public static CombatOutcome[] getValues() {
      return cachedValues;
   }
}
