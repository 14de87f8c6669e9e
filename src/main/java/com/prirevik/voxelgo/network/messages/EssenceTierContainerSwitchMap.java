package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Translates FieldStatus ordinals into switch cases; a result left unmapped reads as 0 and matches
 * no case, so it skips the field and keeps parsing.
 */
final class EssenceTierContainerSwitchMap {
   // Maps tag read results to switch cases: 1 reads the field, 2 stops parsing
   static final int[] ordinalToCase = new int[FieldStatus.values().length];


   static {
      // A NoSuchFieldError is swallowed so the class still loads when this FieldStatus constant is
      // absent.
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
