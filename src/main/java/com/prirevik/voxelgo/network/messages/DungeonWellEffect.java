/*
 * Lists the dungeon well effects and fills a cached array from values() once in a static block, so
 * each getValues() call returns that same array instead of a fresh copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum DungeonWellEffect { NONE, MAJOR_HEAL, BLESS, ENERGY_SOURCE, LIGHT, SCOUT, REVIVE, EXPLOSION, CRIPPLING_CURSE, ENERGY_DRAIN, CURSE, DARKNESS, DEATH, MEMORY_LEAK, HEIGHTENED_TRAP_SENSE, POISONED_WATER, DEATH_SHIELD, HEALING_CURSE, ENERGY_WIPE, DOUBLE_DROPS, TRAP_DISARM, WEAKENING_CURSE, FLOOR_IS_LAVA;
   private static DungeonWellEffect[] cachedValues;
   public static DungeonWellEffect[] getValues() {
      return cachedValues;
   }

   static {
      cachedValues = values();
   }
}
