package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// maps field status ordinals to the switch cases used when reading
final class HeroBattleDataFieldMap {
   /**
    * An unmapped FieldStatus ordinal stays 0, so the reader skips that field.
    */
   static final int[] switchMap = new int[FieldStatus.values().length];

   static {
      try {
         switchMap[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         switchMap[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
