package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeMap5 {
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      try {
         // reading the constant fails with NoSuchFieldError if it no longer exists
         int read = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int fail = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
