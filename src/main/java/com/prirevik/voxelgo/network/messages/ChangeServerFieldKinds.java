package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldKind;

// Maps a field kind (minus one) to the case used when reading a ChangeServerMessage.
final class ChangeServerFieldKinds {

   /**
    * Sized to the number of field kinds; kinds without an entry map to 0, which matches no case
    * and skips nothing.
    */
   static final int[] cases = new int[FieldKind.getValues().length];


   static {
      try {
         int present = FieldKind.PRESENT;
         cases[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int abort = FieldKind.ABORT;
         cases[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
