package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.protocol.WireType;

final class WireTypeMap5 {
   static final int[] ordinalMap = new int[WireType.getValues().length];

   static {
      try {
         // reading the constant fails with NoSuchFieldError if it no longer exists
         int read = WireType.READ;
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int fail = WireType.FAIL;
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
