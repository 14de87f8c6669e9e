package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps a field status read from the stream to the branch taken when reading a field.
final class FieldWireTypeMap {
   /**
    * Indexed by status minus one; 1 means read the field, 2 means abort, and 0 leaves the field
    * unread and keeps its default.
    */
   static final int[] fieldReadTypes = new int[FieldStatus.values().length];

   static {
      try {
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
