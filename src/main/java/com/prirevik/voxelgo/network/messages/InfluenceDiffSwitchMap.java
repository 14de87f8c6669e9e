package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field types to the cases used by GuildInfluenceDiff
final class InfluenceDiffSwitchMap {
   /**
    * The same ordinal table shape: VALUE maps to 1, END to 2. The value at index i is used for
    * FieldStatus ordinal i + 1.
    */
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
