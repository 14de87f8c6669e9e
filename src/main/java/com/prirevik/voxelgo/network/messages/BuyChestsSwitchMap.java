/*
 * Builds a table indexed by FieldStatus ordinal. Slot 0 is set to 1 once PRESENT resolves, slot 2
 * is set to 2 once INVALID resolves, and every other slot stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class BuyChestsSwitchMap {
   static final int[] wireTypeOrdinals = new int[FieldStatus.values().length];

   static {
      // reading the constant throws NoSuchFieldError if the library lacks it
      try {
         int read = FieldStatus.PRESENT.ordinal();
         wireTypeOrdinals[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int abort = FieldStatus.INVALID.ordinal();
         wireTypeOrdinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
