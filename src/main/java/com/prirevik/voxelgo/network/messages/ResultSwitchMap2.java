package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Holds the same FieldReadResult mapping as the other switch maps: READ to 1, FAILED to 2, other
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
