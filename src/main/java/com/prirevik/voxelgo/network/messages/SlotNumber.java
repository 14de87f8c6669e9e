/*
 * Six slot positions in order; cachedValues hands out one shared array, built once.
 */
package com.prirevik.voxelgo.network.messages;

public enum SlotNumber {
   ONE,
   TWO,
   THREE,
   FOUR,
   FIVE,
   SIX;

   private static final SlotNumber[] constants = values();

   public static SlotNumber[] cachedValues() {
      return constants;
   }
}
