package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagResult;

final class WireTypeMap4 {
   static final int[] ordinalMap;

   static {
      // Slots left unset stay 0, which readFields treats as skip.
      ordinalMap = new int[TagResult.values().length];

      // Reading the constant first lets a missing field fall through to the catch.
      try {
         int field = TagResult.FIELD;
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int end = TagResult.END;
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
