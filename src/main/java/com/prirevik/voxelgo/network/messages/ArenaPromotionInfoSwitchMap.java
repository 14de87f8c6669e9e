package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.grunt.WireType;

final class ArenaPromotionInfoSwitchMap {

   static final int[] ordinalMap = new int[WireType.types().length];


   // reading each constant fails with NoSuchFieldError when it is missing
   static {
      try {
         int valueType = WireType.VALUE;
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int stopType = WireType.STOP;
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
