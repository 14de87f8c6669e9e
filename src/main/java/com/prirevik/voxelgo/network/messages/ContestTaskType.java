package com.prirevik.voxelgo.network.messages;

/**
 * Kinds of progress that a contest task can measure.
 */
public enum ContestTaskType {
    /**
     * Constant order defines ordinal(), so inserting or reordering entries changes any
     * ordinal-based encoding of these values.
     */
    DEFAULT,
    
    // Resources
    RESOURCE_BURN,
    RESOURCE_EARN,
    
    // Hero
    HERO_PROMOTED,
    HERO_EVOLVED,
    HERO_LEVELS_GAINED,
    HERO_SKILLS_LEVELED,
    
    // Equipment rarity
    RARITY_EARN_SHARD,
    RARITY_EARN_FULL_ITEM,
    RARITY_CRAFTED,
    RARITY_GEAR_EQUIP,
    
    // Items
    ITEM_EARN_SHARD,
    ITEM_EARN_FULL_ITEM,
    ITEM_CRAFTED,
    ITEM_GEAR_EQUIP,
    ITEM_BURN,
    
    // Battle
    BATTLE_WON,
    BATTLE_WON_WITH_HERO_ROLE,
    BATTLE_WON_WITH_HERO_ASPECT,
    BATTLE_POWER_DEFEATED,
    BATTLE_POWER_DEFEATED_ABOVE_OWN,
    BATTLE_HEROES_LEFT,
    
    // Expedition
    EXPEDITION_FINISHED,
    
    // War
    WAR_STAMINA_DONATED,
    WAR_STAMINA_SPENT,
    
    // Royal tournament
    ROYAL_TOURNAMENT_POINTS_EARNED,
    
    // Dungeon
    DUNGEON_FLOORS_EXITED,
    DUNGEON_BOSS_BATTLE_WON,
    DUNGEON_USED_CHEST,
    DUNGEON_USED_SHRINE,
    DUNGEON_USED_WELL,
    DUNGEON_DISARMED_TRAP,
    DUNGEON_LOOT_FOUND,
    DUNGEON_RESET,
    
    /**
     * Last constant; the semicolon ends the list before the static block.
     */
    ENEMY_DEFEATED;

    static {
        // The returned array is not used.
        values();
    }
}
