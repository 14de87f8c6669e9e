package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeSwitchMapA {

   // Maps a tag status (value - 1) to a switch case; statuses missing at runtime stay 0.
   static final int[] ordinals = new int[FieldStatus.values().length];


   static {
      try {
         int matched = FieldStatus.PRESENT.ordinal();
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int invalid = FieldStatus.INVALID.ordinal();
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
