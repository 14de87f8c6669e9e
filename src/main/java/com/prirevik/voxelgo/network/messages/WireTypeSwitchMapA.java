package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.TagStatus;

final class WireTypeSwitchMapA {

   // Maps a tag status (value - 1) to a switch case; statuses missing at runtime stay 0.
   static final int[] ordinals = new int[TagStatus.values().length];


   static {
      try {
         int matched = TagStatus.MATCHED;
         ordinals[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int invalid = TagStatus.INVALID;
         ordinals[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
