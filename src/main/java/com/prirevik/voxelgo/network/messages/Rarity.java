/*
 * Orders the rarity grades; getValues returns one array built at class load, where index i holds
 * the constant whose ordinal is i.
 */
package com.prirevik.voxelgo.network.messages;

public enum Rarity {

   DEFAULT,
   WHITE,
   GREEN,
   GREEN_1,
   BLUE,
   BLUE_1,
   BLUE_2,
   PURPLE,
   PURPLE_1,
   PURPLE_2,
   PURPLE_3,
   PURPLE_4,
   ORANGE,
   ORANGE_1,
   ORANGE_2,
   ORANGE_3,
   ORANGE_4,
   ORANGE_5,
   ORANGE_6,
   ORANGE_7,
   ORANGE_8,
   RED;

   private static Rarity[] cachedValues = values();

   public static Rarity[] getValues() {
      return cachedValues;
   }

}
