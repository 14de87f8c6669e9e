package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps a field status read from the stream to the branch taken when reading a WarLineupInfo field.
final class WarLineupFieldWireTypeMap {
   /**
    * Indexed by status minus one; 1 reads the field, 2 aborts the message, and 0 leaves the field
    * skipped with its default.
    */
   static final int[] fieldReadTypes = new int[FieldStatus.values().length];

   static {
      try {
         // The constant is read only to trigger NoSuchFieldError when it is absent, leaving that
         // slot at 0.
         int read = FieldStatus.PRESENT.ordinal();
         fieldReadTypes[0] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         int abort = FieldStatus.INVALID.ordinal();
         fieldReadTypes[2] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
