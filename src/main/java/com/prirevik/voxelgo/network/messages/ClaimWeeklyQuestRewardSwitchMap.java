/*
 * Maps FieldStatus ordinals to switch labels: 1 for PRESENT and 2 for INVALID. Any other status,
 * or a constant missing at class load, stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

final class ClaimWeeklyQuestRewardSwitchMap {
   static final int[] mappings = new int[FieldStatus.values().length];

   static {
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
