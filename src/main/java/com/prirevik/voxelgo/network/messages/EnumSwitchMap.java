package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


/**
 * Maps FieldStatus ordinals to switch cases: 1 for PRESENT, 2 for INVALID, and 0 for anything else.
 */
final class EnumSwitchMap {
   static final int[] statusCases;

   static {
      statusCases = new int[FieldStatus.values().length];

      try {
         statusCases[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         statusCases[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
