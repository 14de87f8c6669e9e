package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a field kind (minus one) to the case used when reading a message field.
final class MessageFieldKinds {

   /**
    * Sized to the number of field kinds; unmapped kinds stay 0 and match no case.
    */
   static final int[] cases = new int[FieldStatus.values().length];


   static {
      try {
         int present = FieldStatus.PRESENT.ordinal();
         cases[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int abort = FieldStatus.INVALID.ordinal();
         cases[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
