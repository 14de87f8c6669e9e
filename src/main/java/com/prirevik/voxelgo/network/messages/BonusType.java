/*
 * Four constants; EpicGearData decodes them by ordinal through getValues, falling back to DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

public enum BonusType {
   DEFAULT,
   ATTACK_BONUS,
   HEALTH_BONUS,
   ASPECT_BONUS;

   private static final BonusType[] ALL = values();

   public static BonusType[] getValues() {
      return ALL;
   }
}
