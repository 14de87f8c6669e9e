package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Turns a FieldStatus ordinal into the action taken when reading a field: 1 reads it and 2 fails.
 * Any other ordinal maps to 0, so that field is skipped.
 */
final class FactionEventTaskDataSwitchMap {
   static final int[] WIRE_TYPE_MAP = new int[FieldStatus.values().length];

   static {
      try {
         // If the referenced constant does not exist, NoSuchFieldError leaves this slot at 0
         // instead of failing class initialization.
         int read = FieldStatus.PRESENT.ordinal();
         WIRE_TYPE_MAP[0] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         int fail = FieldStatus.INVALID.ordinal();
         WIRE_TYPE_MAP[2] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
