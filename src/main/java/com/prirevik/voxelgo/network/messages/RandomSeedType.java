/*
 * Enumerates the seed kinds and keeps one copy of the constant array, so callers of getValues
 * avoid the new array that values() builds on each call.
 */
package com.prirevik.voxelgo.network.messages;

public enum RandomSeedType {
   DEFAULT,
   CHEST,
   ALCHEMY,
   LOOT,
   COMBAT,
   MERCHANT,
   CHEST_SILVER_1,
   CHEST_SILVER_10,
   CHEST_GOLD_1,
   CHEST_GOLD_10,
   CHEST_EVENT_1,
   CHEST_EVENT_10,
   BATTLE_ARENA,
   EXPEDITION_CHEST,
   DIFFICULTY_MODE_LOOT,
   CRYPT,
   QUEST_DROPS_GEAR_SHARD,
   QUEST_DROPS_BOSS_FLOORS,
   WEEKLY_QUEST_REWARD,
   FORTRESS_REWARDS,
   GUILD_CHEST,
   BOSS_POISON_MAGE_CHEST,
   EPIC_CHEST,
   PINATA_CHEST,
   CHEST_FURY_1,
   CHEST_FURY_10,
   CHEST_FOCUS_1,
   CHEST_FOCUS_10,
   CHEST_FINESSE_1,
   CHEST_FINESSE_10,
   BOSS_WRAITH_CHEST,
   BOSS_DRAGON_HEIR_CHEST;

   /**
    * Declaration order fixes each ordinal and its index here, so adding a constant at the end
    * keeps existing indices while inserting one shifts every later constant.
    */
   private static RandomSeedType[] cachedValues = values();

   public static RandomSeedType[] getValues() {
      return cachedValues;
   }

}
