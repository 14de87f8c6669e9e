package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.WireType;

final class BuyChestsSwitchMap {
   /**
    * Same mapping as the other table: slot 0 means read, slot 2 means abort, and every other slot
    * means skip.
    */
   static final int[] wireTypeOrdinals = new int[WireType.getValues().length];

   static {
      // reading the constant throws NoSuchFieldError if the library lacks it
      try {
         int read = WireType.READ;
         wireTypeOrdinals[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int abort = WireType.ABORT;
         wireTypeOrdinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
