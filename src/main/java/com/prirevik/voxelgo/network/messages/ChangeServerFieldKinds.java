package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a field kind (minus one) to the case used when reading a ChangeServerMessage.
final class ChangeServerFieldKinds {

   /**
    * Sized to the number of field kinds; kinds without an entry map to 0, which matches no case
    * and skips nothing.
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
