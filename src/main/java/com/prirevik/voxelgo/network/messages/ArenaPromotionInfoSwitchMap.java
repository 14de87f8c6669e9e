/*
 * Builds a table sized to FieldStatus's constant count, setting slots to case numbers 1 and 2 for
 * PRESENT and INVALID; a constant missing at run time leaves its slot zero.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class ArenaPromotionInfoSwitchMap {

   static final int[] ordinalMap = new int[FieldStatus.values().length];


   // reading each constant fails with NoSuchFieldError when it is missing
   static {
      try {
         int valueType = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int stopType = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
