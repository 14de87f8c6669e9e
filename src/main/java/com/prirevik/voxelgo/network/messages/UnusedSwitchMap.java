package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.network.WireType;

final class UnusedSwitchMap {
   /**
    * The same VALUE-to-1 and END-to-2 table layout as the other switch maps.
    */
   static final int[] ordinalMap = new int[WireType.getCachedValues().length];

   static {
      try {
         int value = WireType.VALUE;
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int end = WireType.END;
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
