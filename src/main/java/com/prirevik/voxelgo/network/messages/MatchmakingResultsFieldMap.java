package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps field read status to switch cases: 1 reads the field, 2 aborts.
final class MatchmakingResultsFieldMap {

   /**
    * Indexed by FieldStatus ordinal; statuses other than PRESENT and INVALID stay 0, so the switch runs
    * no case and the field is skipped.
    */
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      // NoSuchFieldError is swallowed so a FieldStatus lacking this constant still loads the
      // class.
      try {
         ordinalMap[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         ordinalMap[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
