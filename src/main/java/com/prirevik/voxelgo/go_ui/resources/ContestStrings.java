/*
 * Builds the contests text entries when the class is first initialized. Two entries are kept in
 * public static fields and 96 more are constructed in the static block without being stored. Java
 * initializes the class on its first active use, such as a read of anyDungeon or dungeonMode, so
 * that read causes every entry here to be constructed. The field initializers run first, then the
 * block in written order. Keys are listed in string sort order, and most come as a plain key
 * followed by the same key with a _SINGULAR suffix.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.i18n.LocalizedText;

/**
 * Final and holding only static members, so all of its work happens during class initialization
 * rather than in any instance.
 */
public final class ContestStrings {

    /**
     * Runs before the static block because static field initializers and static blocks execute in
     * the order they appear, which makes this the first contests entry constructed. The field is
     * not final, so code in any package can assign it another object.
     */
    public static LocalizedText anyDungeon = new LocalizedText(StringCategory.contests, "ANY_DUNGEON");
    /**
     * The second entry constructed. Neither this key nor ANY_DUNGEON has a _SINGULAR partner in
     * this list.
     */
    public static LocalizedText dungeonMode = new LocalizedText(StringCategory.contests, "DUNGEON_MODE");

    // The remaining entries are created for their side effects only; no reference is kept.
    static {
        // The two variants sit next to each other because ROYAL_TOURNAMENT_POINTS_EARNED is a
        // prefix of the _SINGULAR key, so it sorts first.
        new LocalizedText(StringCategory.contests, "ROYAL_TOURNAMENT_POINTS_EARNED");
        new LocalizedText(StringCategory.contests, "ROYAL_TOURNAMENT_POINTS_EARNED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_HEROES_LEFT");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_HEROES_LEFT_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_HEROES_LEFT_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_HEROES_LEFT_SINGULAR");
        // The power-defeated group spans twelve keys. These are six base names, each with a
        // _SINGULAR variant, built from the optional ABOVE_OWN, IN_MODE and FUDGE parts, and FUDGE
        // appears only together with ABOVE_OWN.
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_FUDGE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_FUDGE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_IN_MODE_FUDGE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_IN_MODE_FUDGE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_ABOVE_OWN_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_POWER_DEFEATED_SINGULAR");
        // Battle-won keys follow the same pattern with WITH_HERO, ASPECT, ROLE and IN_MODE parts,
        // sixteen lines in all ending at the WITH_HERO_SINGULAR entry.
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_APSECT");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ASPECT_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ASPECT_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ASPECT_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ROLE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ROLE_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ROLE_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_ROLE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_BATTLE_WON_WITH_HERO_SINGULAR");
        // The dungeon activity keys for boss battles, traps, floors, loot, resets, chests, shrines
        // and wells have no _IN_MODE form. Each is a plain key and its _SINGULAR variant on
        // consecutive lines, eight pairs in all.
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_BOSS_BATTLE_WON");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_BOSS_BATTLE_WON_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_DISARMED_TRAP");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_DISARMED_TRAP_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_FLOORS_EXITED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_FLOORS_EXITED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_LOOT_FOUND");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_LOOT_FOUND_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_RESET");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_RESET_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_CHEST");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_CHEST_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_SHRINE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_SHRINE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_WELL");
        new LocalizedText(StringCategory.contests, "TASK_DESC_DUNGEON_USED_WELL_SINGULAR");
        // Enemy-defeated keys repeat the four-line plain, _IN_MODE, _IN_MODE_SINGULAR, _SINGULAR
        // layout twice, once without and once with WITH_HERO.
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_WITH_HERO");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_WITH_HERO_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_WITH_HERO_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ENEMY_DEFEATED_WITH_HERO_SINGULAR");
        // Expedition keys use the same four-line layout as the battle and enemy keys.
        new LocalizedText(StringCategory.contests, "TASK_DESC_EXPEDITION_FINISHED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_EXPEDITION_FINISHED_IN_MODE");
        new LocalizedText(StringCategory.contests, "TASK_DESC_EXPEDITION_FINISHED_IN_MODE_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_EXPEDITION_FINISHED_SINGULAR");
        // Hero keys (evolved, levels gained, promoted, skills leveled) are simple plain and
        // _SINGULAR pairs with no mode variant.
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_EVOLVED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_EVOLVED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_LEVELS_GAINED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_LEVELS_GAINED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_PROMOTED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_PROMOTED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_SKILLS_LEVELED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_HERO_SKILLS_LEVELED_SINGULAR");
        // Item and rarity keys share action suffixes: CRAFTED, EARN_FULL_ITEM, EARN_SHARD and
        // GEAR_EQUIP, plus BURN for items only. Each appears as a plain and _SINGULAR pair, and
        // ITEM_ sorts ahead of RARITY_.
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_BURN");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_BURN_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_CRAFTED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_CRAFTED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_EARN_FULL_ITEM");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_EARN_FULL_ITEM_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_EARN_SHARD");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_EARN_SHARD_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_GEAR_EQUIP");
        new LocalizedText(StringCategory.contests, "TASK_DESC_ITEM_GEAR_EQUIP_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_CRAFTED");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_CRAFTED_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_EARN_FULL_ITEM");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_EARN_FULL_ITEM_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_EARN_SHARD");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_EARN_SHARD_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_GEAR_EQUIP");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RARITY_GEAR_EQUIP_SINGULAR");
        // Resource keys cover burn and earn, again as plain and _SINGULAR pairs.
        new LocalizedText(StringCategory.contests, "TASK_DESC_RESOURCE_BURN");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RESOURCE_BURN_SINGULAR");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RESOURCE_EARN");
        new LocalizedText(StringCategory.contests, "TASK_DESC_RESOURCE_EARN_SINGULAR");
        // WAR_ keys sort after every TASK_DESC_ key because W follows T, so they close the block.
        new LocalizedText(StringCategory.contests, "WAR_STAMINA_DONATED");
        new LocalizedText(StringCategory.contests, "WAR_STAMINA_DONATED_SINGULAR");
        new LocalizedText(StringCategory.contests, "WAR_STAMINA_SPENT");
        // This is the last constructor call, and the block runs once per initialization of the
        // class. If any LocalizedText constructor here throws, class initialization fails, and
        // later uses of ContestStrings raise NoClassDefFoundError.
        new LocalizedText(StringCategory.contests, "WAR_STAMINA_SPENT_SINGULAR");
    }
}
