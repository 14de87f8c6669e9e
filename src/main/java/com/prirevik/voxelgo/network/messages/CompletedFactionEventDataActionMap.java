package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Lookup from field status to the read action used by CompletedFactionEventData.
 */
final class CompletedFactionEventDataActionMap {
   // Maps a 1-based field status to a case: 1 reads the field, 2 aborts reading.
   static final int[] CASES = new int[FieldStatus.values().length];

   static {
      // Each entry is guarded by a catch of NoSuchFieldError, so the class still loads if a
      // FieldStatus constant is absent. Slot 1 stays 0, which means no action.
      try {
         int present = FieldStatus.PRESENT.ordinal();
         CASES[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int failed = FieldStatus.INVALID.ordinal();
         CASES[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }
   }
}
