package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldReadResult;

// Maps field read results to the switch cases used in WarLog.
final class WireTypeSwitchMap3 {
   static final int[] switchMap;

   static {
      switchMap = new int[FieldReadResult.values().length];

      try {
         int present = FieldReadResult.PRESENT;
         switchMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int invalid = FieldReadResult.INVALID;
         switchMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
