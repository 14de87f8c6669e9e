/*
 * Defines tournament result outcomes and serves them from one cached array.
 */
package com.prirevik.voxelgo.network.messages;

public enum RoyalTournamentResultStatus {

   UNKNOWN,
   PROMOTED,
   DEMOTED,
   NO_CHANGE;

   /**
    * Filled once; callers share this array, not a copy.
    */
   private static RoyalTournamentResultStatus[] cachedValues = values();


   public static RoyalTournamentResultStatus[] getCachedValues() {
      return cachedValues;
   }
}
