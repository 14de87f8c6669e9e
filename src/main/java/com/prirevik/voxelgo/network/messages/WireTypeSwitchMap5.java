package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class WireTypeSwitchMap5 {
   /**
    * Indexed by header value minus one; unmapped slots stay 0, which matches no case, so those
    * fields are skipped.
    */
   static final int[] wireTypeOrdinals = new int[FieldStatus.values().length];

   static {
      // reading the constant throws NoSuchFieldError if the library lacks it
      try {
         int read = FieldStatus.PRESENT.ordinal();
         // PRESENT maps to case 1 through slot 0, so header 1 means read.
         wireTypeOrdinals[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int abort = FieldStatus.INVALID.ordinal();
         // INVALID maps to case 2 through slot 2, so header 3 means abort.
         wireTypeOrdinals[2] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
