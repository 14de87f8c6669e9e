/*
 * Five ranks keying the gear maps, read by ordinal through the array that getValues caches from
 * values().
 */
package com.prirevik.voxelgo.network.messages;

public enum GearRank {
   ONE,
   TWO,
   THREE,
   FOUR,
   FIVE;

   private static final GearRank[] ALL = values();

   public static GearRank[] getValues() {
      return ALL;
   }
}
