package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps field types to the cases used by GuildFactionEventData
final class FactionEventSwitchMap2 {
   /**
    * Indexed by FieldStatus ordinal minus one. Entries left at 0 fall through the switch, so the
    * field is skipped without reading its value.
    */
   static final int[] ordinalMap = new int[FieldStatus.values().length];

   static {
      try {
         // Reading the constant throws NoSuchFieldError if the constant is missing at runtime. The
         // catch keeps class initialisation from failing in that case.
         int value = FieldStatus.PRESENT.ordinal();
         ordinalMap[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int end = FieldStatus.INVALID.ordinal();
         ordinalMap[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
