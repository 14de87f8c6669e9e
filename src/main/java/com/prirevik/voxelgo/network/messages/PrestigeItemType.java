/*
 * Lists prestige item kinds; the ordinal of each constant is its wire value, and DEFAULT at
 * ordinal 0 is the decoding fallback.
 */
package com.prirevik.voxelgo.network.messages;

public enum PrestigeItemType {
   DEFAULT,
   PRESTIGE_DOG_PACK,
   PRESTIGE_WING_BAT,
   PRESTIGE_BIRD_WHITE,
   PRESTIGE_BUTTERFLY_MONARCH,
   PRESTIGE_BIRD_MACAW,
   PRESTIGE_BUTTERFLY_RAINBOW,
   ;

   /**
    * The array is built once, and every caller of getValues shares it.
    */
   private static final PrestigeItemType[] cachedValues = values();

   public static PrestigeItemType[] getValues() {
      return cachedValues;
   }
}
