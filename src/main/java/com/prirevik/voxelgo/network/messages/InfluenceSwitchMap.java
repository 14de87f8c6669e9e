/*
 * Fills a table sized to FieldStatus: entry 0 becomes 1, entry 2 becomes 2, and the rest stay 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field types to the cases used by GuildInfluenceData
final class InfluenceSwitchMap {
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      // An assignment is skipped if its FieldStatus constant is missing at run time.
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
