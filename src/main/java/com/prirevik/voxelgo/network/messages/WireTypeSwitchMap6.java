package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps the field status read from the stream to the switch cases used when reading messages.
final class WireTypeSwitchMap6 {
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      try {
         ordinalMap[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalMap[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
