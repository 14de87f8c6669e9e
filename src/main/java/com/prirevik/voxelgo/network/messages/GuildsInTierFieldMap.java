package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// maps field status ordinals to the switch cases used when reading
final class GuildsInTierFieldMap {
   /**
    * Cases are indexed by FieldStatus ordinal. An ordinal that is not mapped stays 0, so it falls
    * through the reader's switch and the field is skipped.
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
