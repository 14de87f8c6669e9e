package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps FieldStatus ordinals to switch cases: 1 for PRESENT and 2 for INVALID, with any other
 * result left at 0.
 */
final class ClaimInactiveGuildSwitchMap {
   static final int[] mappings = new int[FieldStatus.values().length];

   static {
      // NoSuchFieldError is swallowed so a FieldStatus lacking a constant leaves its slot at 0
      // instead of failing class loading.
      try {
         mappings[FieldStatus.PRESENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mappings[FieldStatus.INVALID.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
