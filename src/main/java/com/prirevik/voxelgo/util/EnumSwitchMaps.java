/*
 * Builds sixteen lookup tables, one per enum type, that turn a constant's ordinal into a small
 * fixed case number, so code can branch on a stable integer rather than on the ordinal itself.
 * Each table is an int array sized from its enum, allocated once and filled while the class
 * initializes, and not written again in this class. Reading table[e.ordinal()] gives the number
 * listed for e, counting up from 1 in the order the entries appear, or 0 when e is not listed. The
 * tables are independent of each other, so the same constant name in two enums can map to
 * different numbers.
 */
package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.GuildJoinType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.simulation2.DamageType;

/**
 * Has no instances and no methods; its only state is the static final arrays below. The JVM runs
 * the static initializer once, on first use of the class, and other threads that touch the class
 * wait until it has finished, so they see the tables already filled.
 */
final class EnumSwitchMaps {
    /**
     * Allocated in its declaration, which runs before the static block because static initializers
     * execute in textual order, so the block can write entries into it straight away. Sizing from
     * values().length gives one slot per DamageType constant, so every ordinal is a valid index.
     */
    static final int[] damageTypeMap = new int[DamageType.values().length];
    /**
     * The remaining fields are blank finals: each is assigned exactly once inside the static
     * block, before any of its entries are written, and the class does not compile if an
     * assignment is missing or repeated. A lookup with a null constant fails with
     * NullPointerException in ordinal() before any table is read.
     */
    static final int[] heroRoleMap;
    static final int[] shopCategoryMap;
    static final int[] eventObjectiveTypeMap;
    /**
     * Keyed by ModeDifficulty ordinals, not by a type of its own name.
     */
    static final int[] starLevelMap;
    static final int[] factionEventTaskTypeMap;
    static final int[] powerTypeMap;
    static final int[] guildPerkMap;
    static final int[] warBuffTypeMap;
    /**
     * Sized from ArenaTier.getTiers() rather than values(), unlike every other table here.
     */
    static final int[] arenaTierMap;
    static final int[] guildJoinTypeMap;
    static final int[] rewardSourceMap;
    static final int[] chatChannelMap;
    static final int[] rarityTierMap;
    static final int[] tutorialTypeMap;
    static final int[] itemCategoryMap;

    static {
        // Each entry sits in its own try block. If the enum class loaded at run time does not
        // declare the named constant, reading it throws NoSuchFieldError; catching that per entry
        // leaves just that slot at 0 and lets every later entry and table still be filled. Only
        // NoSuchFieldError is caught, so any other error thrown here escapes and fails class
        // initialization.
        try {
            // Numbers follow listing order, not ordinal order: MAGICAL gets 1 whatever its
            // position in DamageType, so if MAGICAL were the third constant declared,
            // damageTypeMap[2] would read 1.
            EnumSwitchMaps.damageTypeMap[DamageType.MAGICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // PHYSICAL reads 2; the four listed constants take 1 to 4 with no gaps.
            EnumSwitchMaps.damageTypeMap[DamageType.PHYSICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            EnumSwitchMaps.damageTypeMap[DamageType.TRUE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            // NONE is listed last and so reads 4; a DamageType constant outside these four reads
            // 0, a value no listed constant can produce.
            EnumSwitchMaps.damageTypeMap[DamageType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // The allocation has to come before the writes that follow, since storing through a final
        // field that is not yet assigned does not compile; the length again gives one slot per
        // HeroRole constant.
        heroRoleMap = new int[HeroRole.values().length];
        try {
            // Five roles are listed, numbered 1 to 5; for example
            // heroRoleMap[HeroRole.SUPPORT.ordinal()] reads 3.
            EnumSwitchMaps.heroRoleMap[HeroRole.CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError e5) {
        }
        try {
            EnumSwitchMaps.heroRoleMap[HeroRole.DAMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            EnumSwitchMaps.heroRoleMap[HeroRole.SUPPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e7) {
        }
        try {
            EnumSwitchMaps.heroRoleMap[HeroRole.TANK.ordinal()] = 4;
        } catch (NoSuchFieldError e8) {
        }
        try {
            // NONE reads 5 here but 4 in the damage and power tables, because each table counts
            // from 1 on its own.
            EnumSwitchMaps.heroRoleMap[HeroRole.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e9) {
        }
        // Six shop categories are listed and numbered 1 to 6 in listing order; any other
        // ShopCategory constant reads 0.
        shopCategoryMap = new int[ShopCategory.values().length];
        try {
            EnumSwitchMaps.shopCategoryMap[ShopCategory.CHESTS.ordinal()] = 1;
        } catch (NoSuchFieldError e10) {
        }
        try {
            EnumSwitchMaps.shopCategoryMap[ShopCategory.CONSUMABLES.ordinal()] = 2;
        } catch (NoSuchFieldError e11) {
        }
        try {
            // COSMETICS reads 3 here, while TutorialType.COSMETICS reads 9 further down; the names
            // belong to different enums with separate tables.
            EnumSwitchMaps.shopCategoryMap[ShopCategory.COSMETICS.ordinal()] = 3;
        } catch (NoSuchFieldError e12) {
        }
        try {
            EnumSwitchMaps.shopCategoryMap[ShopCategory.GEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e13) {
        }
        try {
            EnumSwitchMaps.shopCategoryMap[ShopCategory.HEROES.ordinal()] = 5;
        } catch (NoSuchFieldError e14) {
        }
        try {
            EnumSwitchMaps.shopCategoryMap[ShopCategory.RESOURCES.ordinal()] = 6;
        } catch (NoSuchFieldError e15) {
        }
        // The largest table: 31 objective types numbered 1 to 31 without gaps, so a stored value
        // from 1 to 31 always names exactly one of the constants listed below.
        eventObjectiveTypeMap = new int[EventObjectiveType.values().length];
        try {
            // RESOURCE_BURN reads 1 here, while the FactionEventTaskType constant of the same name
            // reads 6 in its own table.
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RESOURCE_BURN.ordinal()] = 1;
        } catch (NoSuchFieldError e16) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RESOURCE_EARN.ordinal()] = 2;
        } catch (NoSuchFieldError e17) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.HERO_EVOLVED.ordinal()] = 3;
        } catch (NoSuchFieldError e18) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.HERO_LEVELS_GAINED.ordinal()] = 4;
        } catch (NoSuchFieldError e19) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.HERO_PROMOTED.ordinal()] = 5;
        } catch (NoSuchFieldError e20) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.HERO_SKILLS_LEVELED.ordinal()] = 6;
        } catch (NoSuchFieldError e21) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RARITY_CRAFTED.ordinal()] = 7;
        } catch (NoSuchFieldError e22) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RARITY_EARN_FULL_ITEM.ordinal()] = 8;
        } catch (NoSuchFieldError e23) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RARITY_EARN_SHARD.ordinal()] = 9;
        } catch (NoSuchFieldError e24) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.RARITY_GEAR_EQUIP.ordinal()] = 10;
        } catch (NoSuchFieldError e25) {
        }
        // The ITEM_ group takes 11 to 15 right after the RARITY_ group's 7 to 10, purely because
        // of where the entries are written.
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ITEM_CRAFTED.ordinal()] = 11;
        } catch (NoSuchFieldError e26) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ITEM_EARN_FULL_ITEM.ordinal()] = 12;
        } catch (NoSuchFieldError e27) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ITEM_EARN_SHARD.ordinal()] = 13;
        } catch (NoSuchFieldError e28) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ITEM_GEAR_EQUIP.ordinal()] = 14;
        } catch (NoSuchFieldError e29) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ITEM_BURN.ordinal()] = 15;
        } catch (NoSuchFieldError e30) {
        }
        try {
            // Dungeon objectives fill the run 16 to 23 because they are listed together; moving an
            // entry up or down renumbers it and every entry it passes.
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_BOSS_BATTLE_WON.ordinal()] = 16;
        } catch (NoSuchFieldError e31) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_DISARMED_TRAP.ordinal()] = 17;
        } catch (NoSuchFieldError e32) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_FLOORS_EXITED.ordinal()] = 18;
        } catch (NoSuchFieldError e33) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_LOOT_FOUND.ordinal()] = 19;
        } catch (NoSuchFieldError e34) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_RESET.ordinal()] = 20;
        } catch (NoSuchFieldError e35) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_USED_CHEST.ordinal()] = 21;
        } catch (NoSuchFieldError e36) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_USED_SHRINE.ordinal()] = 22;
        } catch (NoSuchFieldError e37) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.DUNGEON_USED_WELL.ordinal()] = 23;
        } catch (NoSuchFieldError e38) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_WON.ordinal()] = 24;
        } catch (NoSuchFieldError e39) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.ENEMY_DEFEATED.ordinal()] = 25;
        } catch (NoSuchFieldError e40) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_WON_WITH_HERO_ROLE.ordinal()] = 26;
        } catch (NoSuchFieldError e41) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_WON_WITH_HERO_ASPECT.ordinal()] = 27;
        } catch (NoSuchFieldError e42) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_POWER_DEFEATED.ordinal()] = 28;
        } catch (NoSuchFieldError e43) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.EXPEDITION_FINISHED.ordinal()] = 29;
        } catch (NoSuchFieldError e44) {
        }
        try {
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_HEROES_LEFT.ordinal()] = 30;
        } catch (NoSuchFieldError e45) {
        }
        try {
            // Last entry, so 31 is the highest value this table holds; an EventObjectiveType
            // constant not listed above reads 0.
            EnumSwitchMaps.eventObjectiveTypeMap[EventObjectiveType.BATTLE_POWER_DEFEATED_ABOVE_OWN.ordinal()] = 31;
        } catch (NoSuchFieldError e46) {
        }
        // Only three star levels are listed. Any further ModeDifficulty constant reads back as 0.
        starLevelMap = new int[ModeDifficulty.values().length];
        // For these three constants the stored number equals the count in the name, e.g.
        // starLevelMap[ModeDifficulty.TWO.ordinal()] reads 2.
        try {
            EnumSwitchMaps.starLevelMap[ModeDifficulty.ONE.ordinal()] = 1;
        } catch (NoSuchFieldError e47) {
        }
        try {
            EnumSwitchMaps.starLevelMap[ModeDifficulty.TWO.ordinal()] = 2;
        } catch (NoSuchFieldError e48) {
        }
        try {
            EnumSwitchMaps.starLevelMap[ModeDifficulty.THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e49) {
        }
        // 28 faction task types, numbered 1 to 28 in listing order.
        factionEventTaskTypeMap = new int[FactionEventTaskType.values().length];
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.NORMAL_CAMPAIGN_LEVELS.ordinal()] = 1;
        } catch (NoSuchFieldError e50) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.ELITE_CAMPAIGN_LEVELS.ordinal()] = 2;
        } catch (NoSuchFieldError e51) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.EARN_ITEM_SHARDS.ordinal()] = 3;
        } catch (NoSuchFieldError e52) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.SELL_ITEMS.ordinal()] = 4;
        } catch (NoSuchFieldError e53) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.GUILD_SHOP_GEAR_PURCHASE.ordinal()] = 5;
        } catch (NoSuchFieldError e54) {
        }
        try {
            // RESOURCE_BURN reads 6 here and RESOURCE_EARN 7, in reverse relation to nothing else:
            // the event objective table gives them 1 and 2.
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.RESOURCE_BURN.ordinal()] = 6;
        } catch (NoSuchFieldError e55) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.RESOURCE_EARN.ordinal()] = 7;
        } catch (NoSuchFieldError e56) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.OPEN_CHEST.ordinal()] = 8;
        } catch (NoSuchFieldError e57) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.PROMOTE_FACTION_HEROES.ordinal()] = 9;
        } catch (NoSuchFieldError e58) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.COLLECTION_FACTION_HERO_SHARDS.ordinal()] = 10;
        } catch (NoSuchFieldError e59) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.BATTLE_FACTION_DAMAGE_DONE.ordinal()] = 11;
        } catch (NoSuchFieldError e60) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.INCREASE_FACTION_HERO_SKILL.ordinal()] = 12;
        } catch (NoSuchFieldError e61) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.EPIC_SHARDS_OF_FACTION.ordinal()] = 13;
        } catch (NoSuchFieldError e62) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.EPIC_SKILL_OF_FACTION.ordinal()] = 14;
        } catch (NoSuchFieldError e63) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.GUILD_SHOP_HERO_PURCHASE.ordinal()] = 15;
        } catch (NoSuchFieldError e64) {
        }
        try {
            // The A and B variants of each task are listed in adjacent pairs, so each pair gets
            // consecutive numbers, e.g. ROYAL_TOURNAMENT_POINTS_A reads 16 and
            // ROYAL_TOURNAMENT_POINTS_B reads 17.
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.ROYAL_TOURNAMENT_POINTS_A.ordinal()] = 16;
        } catch (NoSuchFieldError e65) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.ROYAL_TOURNAMENT_POINTS_B.ordinal()] = 17;
        } catch (NoSuchFieldError e66) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.DEFEAT_FACTION_A_ARENA.ordinal()] = 18;
        } catch (NoSuchFieldError e67) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.DEFEAT_FACTION_B_ARENA.ordinal()] = 19;
        } catch (NoSuchFieldError e68) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.BATTLE_FACTION_ATTACK_A.ordinal()] = 20;
        } catch (NoSuchFieldError e69) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.BATTLE_FACTION_ATTACK_B.ordinal()] = 21;
        } catch (NoSuchFieldError e70) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.DEFEAT_CHAT_LINEUP_A.ordinal()] = 22;
        } catch (NoSuchFieldError e71) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.DEFEAT_CHAT_LINEUP_B.ordinal()] = 23;
        } catch (NoSuchFieldError e72) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.FAVOR_IN_DUNGEON.ordinal()] = 24;
        } catch (NoSuchFieldError e73) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.DUNGEON_TRAP_CHEST.ordinal()] = 25;
        } catch (NoSuchFieldError e74) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.GET_SHRINE_BUFF.ordinal()] = 26;
        } catch (NoSuchFieldError e75) {
        }
        try {
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.COMPLETE_BOSS_DUNGEON.ordinal()] = 27;
        } catch (NoSuchFieldError e76) {
        }
        try {
            // EXPEDITION_FINISHED reads 28 here but 29 in the event objective table, so a number
            // taken from one table cannot stand in for the other.
            EnumSwitchMaps.factionEventTaskTypeMap[FactionEventTaskType.EXPEDITION_FINISHED.ordinal()] = 28;
        } catch (NoSuchFieldError e77) {
        }
        // Four power types, numbered 1 to 4 with NONE last.
        powerTypeMap = new int[PowerType.values().length];
        try {
            EnumSwitchMaps.powerTypeMap[PowerType.FINESSE.ordinal()] = 1;
        } catch (NoSuchFieldError e78) {
        }
        try {
            EnumSwitchMaps.powerTypeMap[PowerType.FOCUS.ordinal()] = 2;
        } catch (NoSuchFieldError e79) {
        }
        try {
            EnumSwitchMaps.powerTypeMap[PowerType.FURY.ordinal()] = 3;
        } catch (NoSuchFieldError e80) {
        }
        try {
            EnumSwitchMaps.powerTypeMap[PowerType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e81) {
        }
        // 19 guild perks numbered 1 to 19: the tower and keep level perks take 1 to 11,
        // IMPROVED_EMBERSHARD_REWARD takes 12, and the WAR_ perks take 13 to 19.
        guildPerkMap = new int[GuildPerk.values().length];
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.BOTTOM_MAGE_TOWER_LEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e82) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.BOTTOM_TIER_1_TOWER_LEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e83) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.BOTTOM_TIER_2_TOWER_LEVEL.ordinal()] = 3;
        } catch (NoSuchFieldError e84) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.BOTTOM_TIER_3_TOWER_LEVEL.ordinal()] = 4;
        } catch (NoSuchFieldError e85) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.KEEP_TOWER_LEVEL.ordinal()] = 5;
        } catch (NoSuchFieldError e86) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.MIDDLE_MAGE_TOWER_LEVEL.ordinal()] = 6;
        } catch (NoSuchFieldError e87) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.MIDDLE_TIER_1_TOWER_LEVEL.ordinal()] = 7;
        } catch (NoSuchFieldError e88) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.TOP_MAGE_TOWER_LEVEL.ordinal()] = 8;
        } catch (NoSuchFieldError e89) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.TOP_TIER_1_TOWER_LEVEL.ordinal()] = 9;
        } catch (NoSuchFieldError e90) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.TOP_TIER_2_TOWER_LEVEL.ordinal()] = 10;
        } catch (NoSuchFieldError e91) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.TOP_TIER_3_TOWER_LEVEL.ordinal()] = 11;
        } catch (NoSuchFieldError e92) {
        }
        try {
            // Sits between the tower perks and the war perks, so inserting an entry above it
            // shifts its number and all that follow.
            EnumSwitchMaps.guildPerkMap[GuildPerk.IMPROVED_EMBERSHARD_REWARD.ordinal()] = 12;
        } catch (NoSuchFieldError e93) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_MIDDLE_TOWER_BONUS.ordinal()] = 13;
        } catch (NoSuchFieldError e94) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_STARTING_STAMINA.ordinal()] = 14;
        } catch (NoSuchFieldError e95) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_STAMINA_GENERATION_INTERVAL.ordinal()] = 15;
        } catch (NoSuchFieldError e96) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_MAX_DONATED_STAMINA.ordinal()] = 16;
        } catch (NoSuchFieldError e97) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA.ordinal()] = 17;
        } catch (NoSuchFieldError e98) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_BONUS_SUPPRESSION_HP.ordinal()] = 18;
        } catch (NoSuchFieldError e99) {
        }
        try {
            EnumSwitchMaps.guildPerkMap[GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY.ordinal()] = 19;
        } catch (NoSuchFieldError e100) {
        }
        // 22 war buff types, numbered 1 to 22 in listing order.
        warBuffTypeMap = new int[WarBuffType.values().length];
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.FORTIFICATION_DAMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e101) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.FORTIFICATION_ENERGY.ordinal()] = 2;
        } catch (NoSuchFieldError e102) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.FORTIFICATION_REGEN.ordinal()] = 3;
        } catch (NoSuchFieldError e103) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.MITIGATION_FINESSE.ordinal()] = 4;
        } catch (NoSuchFieldError e104) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.MITIGATION_FOCUS.ordinal()] = 5;
        } catch (NoSuchFieldError e105) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.MITIGATION_FURY.ordinal()] = 6;
        } catch (NoSuchFieldError e106) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.SUPPRESSION_ENERGY.ordinal()] = 7;
        } catch (NoSuchFieldError e107) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.SUPPRESSION_HP.ordinal()] = 8;
        } catch (NoSuchFieldError e108) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.SUPPRESSION_STAMINA.ordinal()] = 9;
        } catch (NoSuchFieldError e109) {
        }
        try {
            // NONE reads 10, in the middle of the range; 0 still stands for an unlisted constant,
            // so an unlisted constant and NONE give different results.
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.NONE.ordinal()] = 10;
        } catch (NoSuchFieldError e110) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.MIDDLE_TOWER_ATTACK_BUFF.ordinal()] = 11;
        } catch (NoSuchFieldError e111) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.MIDDLE_TOWER_HP_BUFF.ordinal()] = 12;
        } catch (NoSuchFieldError e112) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_ASPECT_DAMAGE.ordinal()] = 13;
        } catch (NoSuchFieldError e113) {
        }
        try {
            // The WAR_ buffs fill 13 to 22 in the order written, not in alphabetical or ordinal
            // order.
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_AVENGER.ordinal()] = 14;
        } catch (NoSuchFieldError e114) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_BLEED.ordinal()] = 15;
        } catch (NoSuchFieldError e115) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_CRIT.ordinal()] = 16;
        } catch (NoSuchFieldError e116) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_CURSED_TOUCH.ordinal()] = 17;
        } catch (NoSuchFieldError e117) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_FLAWLESS.ordinal()] = 18;
        } catch (NoSuchFieldError e118) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_PREPARED.ordinal()] = 19;
        } catch (NoSuchFieldError e119) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_TENACIOUS.ordinal()] = 20;
        } catch (NoSuchFieldError e120) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_VIGOR_MORTIS.ordinal()] = 21;
        } catch (NoSuchFieldError e121) {
        }
        try {
            EnumSwitchMaps.warBuffTypeMap[WarBuffType.WAR_EXPLOSIVE_STRIKE.ordinal()] = 22;
        } catch (NoSuchFieldError e122) {
        }
        // Every write below indexes by ordinal into an array whose length comes from getTiers();
        // each listed ordinal must be less than that length, or the write throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        arenaTierMap = new int[ArenaTier.getTiers().length];
        try {
            EnumSwitchMaps.arenaTierMap[ArenaTier.BRONZE.ordinal()] = 1;
        } catch (NoSuchFieldError e123) {
        }
        try {
            EnumSwitchMaps.arenaTierMap[ArenaTier.COPPER.ordinal()] = 2;
        } catch (NoSuchFieldError e124) {
        }
        try {
            EnumSwitchMaps.arenaTierMap[ArenaTier.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e125) {
        }
        try {
            // GOLD reads 4 here, 1 in the reward source table and 7 in the rarity table.
            EnumSwitchMaps.arenaTierMap[ArenaTier.GOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e126) {
        }
        try {
            EnumSwitchMaps.arenaTierMap[ArenaTier.PLATINUM.ordinal()] = 5;
        } catch (NoSuchFieldError e127) {
        }
        try {
            // CHALLENGER is listed last and reads 6, the highest value in this table.
            EnumSwitchMaps.arenaTierMap[ArenaTier.CHALLENGER.ordinal()] = 6;
        } catch (NoSuchFieldError e128) {
        }
        // Three join types, numbered 1 to 3 in listing order; any other GuildJoinType constant
        // reads 0.
        guildJoinTypeMap = new int[GuildJoinType.values().length];
        try {
            EnumSwitchMaps.guildJoinTypeMap[GuildJoinType.APPLICATION_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e129) {
        }
        try {
            EnumSwitchMaps.guildJoinTypeMap[GuildJoinType.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e130) {
        }
        try {
            EnumSwitchMaps.guildJoinTypeMap[GuildJoinType.PRIVATE.ordinal()] = 3;
        } catch (NoSuchFieldError e131) {
        }
        rewardSourceMap = new int[RewardSource.values().length];
        try {
            // GOLD reads 1 because it is listed first, ahead of SILVER at 2 and EVENT at 3.
            EnumSwitchMaps.rewardSourceMap[RewardSource.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e132) {
        }
        try {
            EnumSwitchMaps.rewardSourceMap[RewardSource.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e133) {
        }
        try {
            EnumSwitchMaps.rewardSourceMap[RewardSource.EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e134) {
        }
        // Eight chat channels, numbered 1 to 8 in listing order.
        chatChannelMap = new int[ChatChannel.values().length];
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.GUILD.ordinal()] = 1;
        } catch (NoSuchFieldError e135) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.VIP.ordinal()] = 2;
        } catch (NoSuchFieldError e136) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.GUILD_WALL.ordinal()] = 3;
        } catch (NoSuchFieldError e137) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.GUILD_WAR.ordinal()] = 4;
        } catch (NoSuchFieldError e138) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.GUILD_LEADER.ordinal()] = 5;
        } catch (NoSuchFieldError e139) {
        }
        try {
            // RECRUITING reads 6, after the four channels whose names start with GUILD, which are
            // not contiguous because VIP sits at 2.
            EnumSwitchMaps.chatChannelMap[ChatChannel.RECRUITING.ordinal()] = 6;
        } catch (NoSuchFieldError e140) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.PERSONAL_MESSAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e141) {
        }
        try {
            EnumSwitchMaps.chatChannelMap[ChatChannel.PORTAL_LORDS.ordinal()] = 8;
        } catch (NoSuchFieldError e142) {
        }
        // Seven rarity tiers numbered 1 to 7 in listing order; the table does not depend on
        // whether that order matches the order RarityTier declares them in.
        rarityTierMap = new int[RarityTier.values().length];
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e143) {
        }
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.BLUE.ordinal()] = 2;
        } catch (NoSuchFieldError e144) {
        }
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.GREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e145) {
        }
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e146) {
        }
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.ORANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e147) {
        }
        try {
            EnumSwitchMaps.rarityTierMap[RarityTier.RED.ordinal()] = 6;
        } catch (NoSuchFieldError e148) {
        }
        try {
            // GOLD is listed last, so it reads 7, the highest value here.
            EnumSwitchMaps.rarityTierMap[RarityTier.GOLD.ordinal()] = 7;
        } catch (NoSuchFieldError e149) {
        }
        // Nine tutorial types numbered 1 to 9: the eight NEW_FEATURE_ entries take 1 to 8 and
        // COSMETICS takes 9.
        tutorialTypeMap = new int[TutorialType.values().length];
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_ALCHEMY.ordinal()] = 1;
        } catch (NoSuchFieldError e150) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_BLACK_MARKET.ordinal()] = 2;
        } catch (NoSuchFieldError e151) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_CHALLENGES.ordinal()] = 3;
        } catch (NoSuchFieldError e152) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_EXPEDITION.ordinal()] = 4;
        } catch (NoSuchFieldError e153) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_GUILDS.ordinal()] = 5;
        } catch (NoSuchFieldError e154) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_MOUNTAIN.ordinal()] = 6;
        } catch (NoSuchFieldError e155) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_PEDDLER.ordinal()] = 7;
        } catch (NoSuchFieldError e156) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.NEW_FEATURE_RANKINGS.ordinal()] = 8;
        } catch (NoSuchFieldError e157) {
        }
        try {
            EnumSwitchMaps.tutorialTypeMap[TutorialType.COSMETICS.ordinal()] = 9;
        } catch (NoSuchFieldError e158) {
        }
        // Only two item categories are listed, REEL as 1 and SHARD as 2; every other ItemCategory
        // constant reads 0.
        itemCategoryMap = new int[ItemCategory.values().length];
        try {
            EnumSwitchMaps.itemCategoryMap[ItemCategory.REEL.ordinal()] = 1;
        } catch (NoSuchFieldError e159) {
        }
        try {
            // Last entry of the static block; once it completes, all sixteen tables are filled and
            // class initialization is done.
            EnumSwitchMaps.itemCategoryMap[ItemCategory.SHARD.ordinal()] = 2;
        } catch (NoSuchFieldError e160) {
        }
    }
}
