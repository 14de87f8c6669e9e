/*
 * Three unit sizes, each with a scale factor, and a lookup from a tier number.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.ads.AdNetwork;

public enum UnitSize {
   SMALL,
   NORMAL,
   LARGE;

   public static float getScale(UnitSize size) {
      switch (size) {
         case SMALL:
            return 0.8F;
         case NORMAL:
         default:
            return 1.0F;
         case LARGE:
            return 1.25F;
      }
   }

   public static UnitSize fromTier(int tier) {
      // Tier 1 maps to ordinal 0 (SMALL) and tier 3 to LARGE, with NORMAL passed as the fallback.
      return AdNetwork.fromOrdinal(UnitSize.class, tier - 1, NORMAL);
   }
}
