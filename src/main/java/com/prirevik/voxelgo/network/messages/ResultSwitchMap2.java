package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Holds the same FieldStatus mapping as the other switch maps: PRESENT to 1, INVALID to 2, other
 * results to 0.
 */
final class ResultSwitchMap2 {
   static final int[] mappings = new int[FieldStatus.values().length];

   static {
      try {
         mappings[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mappings[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
