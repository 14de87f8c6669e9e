package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases; an unmapped result reads as 0, matches no case, and the
 * field is skipped.
 */
final class ExistingUserInfosSwitchMap {
   // Maps tag read results to switch cases: 1 reads the field, 2 stops parsing
   static final int[] ordinalToCase = new int[FieldStatus.values().length];


   static {
      // A NoSuchFieldError is caught so a FieldStatus lacking this constant still lets the table
      // load.
      try {
         int read = FieldStatus.PRESENT.ordinal();
         ordinalToCase[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int fail = FieldStatus.INVALID.ordinal();
         ordinalToCase[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
