/*
 * Defines tournament status values, kept in one cached array in declaration order.
 */
package com.prirevik.voxelgo.network.messages;

public enum RoyalTournamentStatus {

   UNKNOWN,
   NEW,
   IN_PROGRESS,
   ENDED,
   START_PROCESSING,
   END_PROCESSING;

   /**
    * Entry i has ordinal i, as values() keeps declaration order.
    */
   private static RoyalTournamentStatus[] cachedValues = values();


   public static RoyalTournamentStatus[] getCachedValues() {
      return cachedValues;
   }
}
