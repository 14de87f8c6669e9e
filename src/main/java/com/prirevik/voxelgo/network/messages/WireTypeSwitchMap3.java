package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field read results to the switch cases used in WarLog.
final class WireTypeSwitchMap3 {
   static final int[] switchMap;

   static {
      switchMap = new int[FieldStatus.values().length];

      try {
         int present = FieldStatus.PRESENT.ordinal();
         switchMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int invalid = FieldStatus.INVALID.ordinal();
         switchMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
