package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeMap4 {
   static final int[] ordinalMap;

   static {
      // Slots left unset stay 0, which readFields treats as skip.
      ordinalMap = new int[FieldStatus.values().length];

      // Reading the constant first lets a missing field fall through to the catch.
      try {
         int field = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int end = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
