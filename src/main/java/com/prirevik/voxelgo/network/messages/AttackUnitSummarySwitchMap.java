package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps field read statuses to switch cases: 1 = read the field, 2 = stop reading.
final class AttackUnitSummarySwitchMap {
   /**
    * Indexed by status value minus one; entries left at 0 match no case in the readers.
    */
   static final int[] ordinals = new int[FieldStatus.values().length];

   static {
      try {
         int read = FieldStatus.PRESENT.ordinal();
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int stop = FieldStatus.INVALID.ordinal();
         // Index 2 implies INVALID is the third status, and index 1 stays unmapped.
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
