package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a 1-based tag result to a switch case: 1 reads the field, 2 aborts the read.
final class RewardBoxSwitchMap {
   /**
    * Entries not set below stay 0, so those tag results fall to the default branch and skip the
    * field.
    */
   static final int[] ordinalMap = new int[FieldStatus.values().length];


   static {
      // Catching NoSuchFieldError lets the class load even when one of the constants is absent.
      try {
         int read = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         int error = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
