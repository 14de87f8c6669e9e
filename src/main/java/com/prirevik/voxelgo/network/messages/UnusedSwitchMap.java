/*
 * Fills a table sized to FieldStatus, setting entry 0 to 1 and entry 2 to 2, each only if its
 * FieldStatus constant resolves at run time.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class UnusedSwitchMap {
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      try {
         int value = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int end = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
