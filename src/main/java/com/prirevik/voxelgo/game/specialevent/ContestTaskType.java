/*
 * Names the kinds of task a contest can count. They are grouped by area: resources, heroes,
 * rarities, items, battles, expeditions, war, tournaments and dungeons. DEFAULT and ENEMY_DEFEATED
 * sit outside these groups.
 */
package com.prirevik.voxelgo.game.specialevent;

public enum ContestTaskType {
    DEFAULT,

    // Resources
    RESOURCE_BURN,
    RESOURCE_EARN,

    // Hero Tasks
    HERO_PROMOTED,
    HERO_EVOLVED,
    HERO_LEVELS_GAINED,

    HERO_SKILLS_LEVELED,

    // Rarity Tasks
    RARITY_EARN_SHARD,
    RARITY_EARN_FULL_ITEM,
    RARITY_CRAFTED,
    RARITY_GEAR_EQUIP,

    // Item Tasks
    ITEM_EARN_SHARD,
    ITEM_EARN_FULL_ITEM,
    ITEM_CRAFTED,
    ITEM_GEAR_EQUIP,
    ITEM_BURN,

    // Battles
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

    // Tournament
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

    ENEMY_DEFEATED;

    static {
        values();
    }
}
