package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases; results left unmapped become 0, which matches no case,
 * so the field is skipped.
 */
final class EventGiftCompleteSwitchMap {
   // Maps tag read results to switch cases: 1 reads the field, 2 stops parsing
   static final int[] ordinalToCase = new int[FieldStatus.values().length];


   static {
      // A missing FieldStatus constant is ignored, so the table stays partly filled instead of
      // failing to load.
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
