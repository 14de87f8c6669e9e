package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases; a result left unmapped becomes 0, and the field is
 * skipped.
 */
final class EventGiftRecipientsResponseSwitchMap {
   // Maps tag read results to switch cases: 1 reads the field, 2 stops parsing
   static final int[] ordinalToCase = new int[FieldStatus.values().length];


   static {
      // A swallowed NoSuchFieldError lets the class load even when this constant is absent from
      // FieldStatus.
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
