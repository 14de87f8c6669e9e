package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Lookup from field status to a read action. Index status minus 1 to get 1 to read or 2 to abort.
 */
final class ReadActionMap {
   // Maps a 1-based field status to a case: 1 reads the field, 2 aborts reading.
   static final int[] CASES = new int[FieldStatus.values().length];

   static {
      // A missing FieldStatus constant leaves its slot at 0 instead of failing class loading.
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
