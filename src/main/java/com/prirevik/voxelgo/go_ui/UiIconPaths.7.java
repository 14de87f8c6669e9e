package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * Static lookup from guild perks to icon paths, labels and descriptions. Every method reads live
 * game state through SupportUtils.game, so the results can change between calls as the guild or
 * war version changes.
 */
public final class UiIconPaths {
    public static final float BASE_SCALE;

    /**
     * Returns the atlas path of the icon for a guild perk. An enabled perk that grants an item,
     * resource or embershard shows that reward's icon, and every other perk uses a fixed path
     * chosen by type and, for some types, by war version.
     */
    public static String getPerkIconPath(GuildPerk type) {
        // A perk that grants rewards shows the icon of its first item, resource or embershard reward
        if (SupportUtils.isPerkEnabled(type)) {
            // The reward loop returns on the first reward that is an item, a resource or an
            // embershard, so the order of the list decides the icon. Rewards of any other kind are
            // passed over, and if none match, the switch below supplies the fixed icon.
            for (RewardDrop reward : SupportUtils.getPerkRewards(SupportUtils.game.getGuild(), type)) {
                if (AdNetwork.isItem(reward)) {
                    return getItemIconPath(reward.itemType);
                }
                if (AdNetwork.isResource(reward)) {
                    return getCurrencyIcon(reward.resourceType);
                }
                if (AdNetwork.isEmberShard(reward)) {
                    return getEmbershardIcon(reward.emberShardData.type);
                }
            }
        }
        // Only reached when the perk is not enabled or none of its rewards is an item, resource or
        // embershard. Any perk without a case here, including newly added ones, gets the guild
        // level icon from the default branch.
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                return getEmbershardIcon(EmberShardType.BRONZE);
            case GUILD_LEVEL:
                return "base/War/Guild_Level";
            case MAX_CRYPT_DIFFICULTY:
                return "external_war/external_war/GuildLevel_FortressDifficulty";
            case MAX_SIZE:
                return "external_war/external_war/GuildPerk_MaxMembers";
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return "external_war/external_war/FortificationTower_MoreDamage";
            case WAR_BONUS_FORTIFICATION_ENERGY:
                // Perks whose meaning differs between war versions check the current war version
                // on every call, so the icon follows the running game's version rather than one
                // cached at startup. Any version below 2 gets the first icon, and 2 or above gets
                // the second.
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/FortificationTower_MoreEnergy";
                }
                // For version 2 and later this perk shares its icon with
                // WAR_BONUS_SUPPRESSION_STAMINA on versions below 2, so the same image path can
                // mean different perks depending on the version.
                return "external_war/external_war/SuppressionTower_ExtraStamina";
            case WAR_BONUS_FORTIFICATION_REGEN:
                return "external_war/external_war/FortificationTower_MoreHP";
            case WAR_BONUS_MITIGATION_FINESSE:
                return "external_war/external_war/DamageTower_Finesse";
            case WAR_BONUS_MITIGATION_FOCUS:
                return "external_war/external_war/DamageTower_Focus";
            case WAR_BONUS_MITIGATION_FURY:
                return "external_war/external_war/DamageTower_Fury";
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return "external_war/external_war/SuppressionTower_LessEnergy";
            case WAR_BONUS_SUPPRESSION_HP:
                return "external_war/external_war/SuppressionTower_LessHP";
            case WAR_BONUS_SUPPRESSION_STAMINA:
                // Below version 2 this returns the image that WAR_BONUS_FORTIFICATION_ENERGY uses
                // from version 2 on. Renaming or moving that asset affects both perks.
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/SuppressionTower_ExtraStamina";
                }
                return "external_war/external_war/stamp_toxic_miasma";
            case WAR_MAX_DONATED_STAMINA:
                return "external_war/external_war/GuildPerk_MaxAttackPoints";
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return "external_war/external_war/GuildPerk_DefensiveTeams";
            // Lineup limit perks for a single tower position reuse the position's tower icon, so
            // each perk stays in step with getTowerPositionPath for its slot.
            case WAR_MAX_LINEUPS_KEEP:
                return getTowerPositionPath(WarLineupSlot.KEEP);
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.MAGE_BOTTOM);
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return getTowerPositionPath(WarLineupSlot.MAGE_MIDDLE);
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return getTowerPositionPath(WarLineupSlot.MAGE_TOP);
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_1_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return getTowerPositionPath(WarLineupSlot.TIER_1_MIDDLE);
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_1_TOP);
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_2_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_2_TOP);
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return getTowerPositionPath(WarLineupSlot.TIER_3_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return getTowerPositionPath(WarLineupSlot.TIER_3_TOP);
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return "external_war/external_war/GuildPerk_AttackPointGeneration";
                }
                return "external_war/external_war/Attack_Credit_Bank";
            case WAR_STARTING_STAMINA:
                return "external_war/external_war/GuildPerk_InitialAttackPoints";
            case DUNGEON_EXTRA_TORCHES:
                return "base/dungeon/Minimap_Torch_Icon";
            case DUNGEON_TRAP_DISARM_BONUS:
                return "external_dungeon/external_dungeon/Minimap_Trap";
            case IMPROVED_GOLD_CHEST:
                return "common/common/chest_gold_ajar";
            case DRAGON_SHOP_DISCOUNT:
                return "external_war/external_war/GuildPerks_DragonDiscount";
            case TRADE_SHIP_DISCOUNT:
                return "external_war/external_war/GuildPerks_TradeDiscount";
            case BONUS_BLACKSMITH_CHARGES:
                return "external_dungeon/external_dungeon/Minimap_Blacksmith";
            case WAR_ATTACK_TOKEN_BONUS:
                return "external_war/external_war/GuildPerks_AttackTokens";
            case WAR_DEFENSE_TOKEN_BONUS:
                return "external_war/external_war/GuildPerks_DefenseTokens";
            case FORTRESS_VICTORY_BONUS:
                return "external_war/external_war/GuildPerks_FortressVictory";
            case DUNGEON_TRAINING:
                return "external_war/external_war/GuildPerks_DungeonTraining";
            case BONUS_CAMPAIGN_XP:
                return "external_war/external_war/GuildPerks_BonusCampaignXP";
            case REDUCED_MERCENARY_TIMER:
                return "external_war/external_war/GuildPerks_ReduceMercRefreshTimer";
            case PORTAL_LORDS_EASY_SLOTS:
                return "external_war/external_war/GuildPerks_PortalLordSlotIncreaseEasy";
            case PORTAL_LORDS_AUTO_REFRESH:
                return "external_war/external_war/GuildPerks_PL_AutoRefresh";
            case INCREASED_RAID_TICKETS:
                return "external_war/external_war/GuildPerks_IncreasedDaily_RaidTickets";
            case IMPROVED_GUILD_CHECKIN:
                return "external_war/external_war/GuildPerks_ImprovedGuildCheckIn";
            case EPIC_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightEpic";
            case ENDLESS_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightEndless";
            case BOSS_DUNGEON_SIGHT:
                return "external_war/external_war/GuildPerks_DungeonSightBoss";
            case BOSS_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeBoss";
            case ENDLESS_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeEndless";
            case EPIC_TORCH_SIZE:
                return "external_war/external_war/GuildPerks_IncreaseTorchSizeEpic";
            case GUILD_SHOP:
                return "base/guild_shop/GuildPerk_GuildShop";
            case CAMPAIGN_PURPLE_DROP_RATE:
                return "external_war/external_war/GuildPerk_IncreasedPurpleDrops";
            default:
                return "base/War/Guild_Level";
        }
    }

    /**
     * Returns the display label for a guild perk. An enabled perk with a matching reward is
     * labelled with that reward's name, using the same first-match rule and order as
     * getPerkIconPath so that label and icon name the same reward.
     */
    public static CharSequence getPerkLabel(GuildPerk type) {
        if (SupportUtils.isPerkEnabled(type)) {
            // Item, resource and embershard are tested in the same order as in getPerkIconPath.
            // Changing the order in one method and not the other can pair one reward's icon with
            // another reward's name.
            for (RewardDrop reward : SupportUtils.getPerkRewards(SupportUtils.game.getGuild(), type)) {
                if (AdNetwork.isItem(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.itemNamePlain(reward.itemType));
                }
                if (AdNetwork.isResource(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.resourceName(reward.resourceType));
                }
                if (AdNetwork.isEmberShard(reward)) {
                    return UiResources.PERK_REWARD_LABEL.format(DisplayStringUtil.emberShardName(reward.emberShardData.type));
                }
            }
        }
        // The version checks here do not match getPerkIconPath for every perk.
        // WAR_BONUS_SUPPRESSION_HP, WAR_MAX_DONATED_STAMINA and WAR_STARTING_STAMINA switch only
        // their text by war version, so both places must be edited when a perk gains or loses a
        // version-specific form.
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                return UiResources.PERK_IMPROVED_EMBERSHARD_REWARD;
            case GUILD_LEVEL:
                return UiResources.PERK_GUILD_LEVEL;
            case MAX_CRYPT_DIFFICULTY:
                return UiResources.PERK_MAX_CRYPT_DIFFICULTY;
            case MAX_SIZE:
                return UiResources.PERK_MAX_SIZE;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_DAMAGE;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY;
                }
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_V2;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_REGEN;
            case WAR_BONUS_MITIGATION_FINESSE:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FINESSE;
            case WAR_BONUS_MITIGATION_FOCUS:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FOCUS;
            case WAR_BONUS_MITIGATION_FURY:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FURY;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_ENERGY;
            case WAR_BONUS_SUPPRESSION_HP:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_V2;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_V2;
            case WAR_MAX_DONATED_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_MAX_DONATED_STAMINA;
                }
                return UiResources.PERK_WAR_MAX_DONATED_STAMINA_V2;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return UiResources.PERK_WAR_MAX_LINEUPS_PER_MEMBER;
            case WAR_MAX_LINEUPS_KEEP:
                return UiResources.PERK_WAR_MAX_LINEUPS_KEEP;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_BOTTOM;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_MIDDLE;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_TOP;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_MIDDLE;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_TOP;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_TOP;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_BOTTOM;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_TOP;
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL;
                }
                return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_V2;
            case WAR_STARTING_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STARTING_STAMINA;
                }
                return UiResources.PERK_WAR_STARTING_STAMINA_V2;
            case DUNGEON_EXTRA_TORCHES:
                return UiResources.PERK_DUNGEON_EXTRA_TORCHES;
            case DUNGEON_TRAP_DISARM_BONUS:
                return UiResources.PERK_DUNGEON_TRAP_DISARM_BONUS;
            case IMPROVED_GOLD_CHEST:
                return UiResources.PERK_IMPROVED_GOLD_CHEST;
            case DRAGON_SHOP_DISCOUNT:
                return UiResources.PERK_DRAGON_SHOP_DISCOUNT;
            case TRADE_SHIP_DISCOUNT:
                return UiResources.PERK_TRADE_SHIP_DISCOUNT;
            case BONUS_BLACKSMITH_CHARGES:
                return UiResources.PERK_BONUS_BLACKSMITH_CHARGES;
            case WAR_ATTACK_TOKEN_BONUS:
                return UiResources.PERK_WAR_ATTACK_TOKEN_BONUS;
            case WAR_DEFENSE_TOKEN_BONUS:
                return UiResources.PERK_WAR_DEFENSE_TOKEN_BONUS;
            case FORTRESS_VICTORY_BONUS:
                return UiResources.PERK_FORTRESS_VICTORY_BONUS;
            case DUNGEON_TRAINING:
                return UiResources.PERK_DUNGEON_TRAINING;
            case BONUS_CAMPAIGN_XP:
                return UiResources.PERK_BONUS_CAMPAIGN_XP;
            case REDUCED_MERCENARY_TIMER:
                return UiResources.PERK_REDUCED_MERCENARY_TIMER;
            case PORTAL_LORDS_EASY_SLOTS:
                return UiResources.PERK_PORTAL_LORDS_EASY_SLOTS;
            case PORTAL_LORDS_AUTO_REFRESH:
                return UiResources.PERK_PORTAL_LORDS_AUTO_REFRESH;
            case INCREASED_RAID_TICKETS:
                return UiResources.PERK_INCREASED_RAID_TICKETS;
            case IMPROVED_GUILD_CHECKIN:
                return UiResources.PERK_IMPROVED_GUILD_CHECKIN;
            case EPIC_DUNGEON_SIGHT:
                return UiResources.PERK_EPIC_DUNGEON_SIGHT;
            case ENDLESS_DUNGEON_SIGHT:
                return UiResources.PERK_ENDLESS_DUNGEON_SIGHT;
            case BOSS_DUNGEON_SIGHT:
                return UiResources.PERK_BOSS_DUNGEON_SIGHT;
            case BOSS_TORCH_SIZE:
                return UiResources.PERK_BOSS_TORCH_SIZE;
            case ENDLESS_TORCH_SIZE:
                return UiResources.PERK_ENDLESS_TORCH_SIZE;
            case EPIC_TORCH_SIZE:
                return UiResources.PERK_EPIC_TORCH_SIZE;
            case GUILD_SHOP:
                return UiResources.PERK_GUILD_SHOP;
            case CAMPAIGN_PURPLE_DROP_RATE:
                return UiResources.PERK_CAMPAIGN_PURPLE_DROP_RATE;
            case MERCHANT_DISCOUNT:
                return UiResources.PERK_MERCHANT_DISCOUNT;
            case WAR_MIDDLE_TOWER_BONUS:
                return UiResources.PERK_WAR_MIDDLE_TOWER_BONUS;
            case EPIC_GEAR_SHOP_SLOTS:
                return UiResources.PERK_EPIC_GEAR_SHOP_SLOTS;
            // Tower level perks share one format string filled with the tower's tooltip for the
            // current war version. Because the slot name comes from getTowerTooltip, these perks
            // need no label strings of their own.
            case MIDDLE_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_MIDDLE, SupportUtils.game.getWarVersion()));
            case TOP_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_MAGE_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.MAGE_BOTTOM, SupportUtils.game.getWarVersion()));
            case TOP_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_BOTTOM, SupportUtils.game.getWarVersion()));
            case MIDDLE_TIER_1_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_1_MIDDLE, SupportUtils.game.getWarVersion()));
            case TOP_TIER_2_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_2_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_2_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_2_BOTTOM, SupportUtils.game.getWarVersion()));
            case TOP_TIER_3_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_3_TOP, SupportUtils.game.getWarVersion()));
            case BOTTOM_TIER_3_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.TIER_3_BOTTOM, SupportUtils.game.getWarVersion()));
            case KEEP_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL
                        .format(getTowerTooltip(WarLineupSlot.KEEP, SupportUtils.game.getWarVersion()));
            case NO_RAID_TICKET_COST:
                return UiResources.PERK_NO_RAID_TICKET_COST;
            // An unmapped perk shows its enum constant name, not a localized string. The label is
            // never null, but it is raw text for players.
            default:
                return type.name();
        }
    }

    /**
     * Returns the longer description for a guild perk. Unlike the label and icon, it never looks
     * at the perk's rewards, so an enabled reward perk keeps its fixed text here even when its
     * label names a specific reward.
     */
    public static CharSequence getPerkDescription(GuildPerk type) {
        switch (type) {
            case IMPROVED_EMBERSHARD_REWARD:
                return UiResources.PERK_IMPROVED_EMBERSHARD_REWARD_DESC;
            case GUILD_LEVEL:
                return UiResources.PERK_GUILD_LEVEL_DESC;
            case MAX_CRYPT_DIFFICULTY:
                return UiResources.PERK_MAX_CRYPT_DIFFICULTY_DESC;
            case MAX_SIZE:
                return UiResources.PERK_MAX_SIZE_DESC;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_DAMAGE_DESC;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_DESC;
                }
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_ENERGY_V2_DESC;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return UiResources.PERK_WAR_BONUS_FORTIFICATION_REGEN_DESC;
            case WAR_BONUS_MITIGATION_FINESSE:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FINESSE_DESC;
            case WAR_BONUS_MITIGATION_FOCUS:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FOCUS_DESC;
            case WAR_BONUS_MITIGATION_FURY:
                return UiResources.PERK_WAR_BONUS_MITIGATION_FURY_DESC;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_ENERGY_DESC;
            case WAR_BONUS_SUPPRESSION_HP:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_DESC;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_HP_V2_DESC;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_BONUS_SUPPRESSION_STAMINA_V2_DESC;
            case WAR_MAX_DONATED_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_MAX_DONATED_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_MAX_DONATED_STAMINA_V2_DESC;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return UiResources.PERK_WAR_MAX_LINEUPS_PER_MEMBER_DESC;
            case WAR_MAX_LINEUPS_KEEP:
                return UiResources.PERK_WAR_MAX_LINEUPS_KEEP_DESC;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_MIDDLE_DESC;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_MAGE_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_MIDDLE_DESC;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_1_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_2_TOP_DESC;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_BOTTOM_DESC;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return UiResources.PERK_WAR_MAX_LINEUPS_TIER_3_TOP_DESC;
            case WAR_STAMINA_GENERATION_INTERVAL:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_DESC;
                }
                return UiResources.PERK_WAR_STAMINA_GENERATION_INTERVAL_V2_DESC;
            case WAR_STARTING_STAMINA:
                if (SupportUtils.game.getWarVersion() < 2) {
                    return UiResources.PERK_WAR_STARTING_STAMINA_DESC;
                }
                return UiResources.PERK_WAR_STARTING_STAMINA_V2_DESC;
            case DUNGEON_EXTRA_TORCHES:
                return UiResources.PERK_DUNGEON_EXTRA_TORCHES_DESC;
            case DUNGEON_TRAP_DISARM_BONUS:
                return UiResources.PERK_DUNGEON_TRAP_DISARM_BONUS_DESC;
            case IMPROVED_GOLD_CHEST:
                return UiResources.PERK_IMPROVED_GOLD_CHEST_DESC;
            case DRAGON_SHOP_DISCOUNT:
                return UiResources.PERK_DRAGON_SHOP_DISCOUNT_DESC;
            case TRADE_SHIP_DISCOUNT:
                return UiResources.PERK_TRADE_SHIP_DISCOUNT_DESC;
            case BONUS_BLACKSMITH_CHARGES:
                return UiResources.PERK_BONUS_BLACKSMITH_CHARGES_DESC;
            case WAR_ATTACK_TOKEN_BONUS:
                return UiResources.PERK_WAR_ATTACK_TOKEN_BONUS_DESC;
            case WAR_DEFENSE_TOKEN_BONUS:
                return UiResources.PERK_WAR_DEFENSE_TOKEN_BONUS_DESC;
            case FORTRESS_VICTORY_BONUS:
                return UiResources.PERK_FORTRESS_VICTORY_BONUS_DESC;
            case DUNGEON_TRAINING:
                return UiResources.PERK_DUNGEON_TRAINING_DESC;
            case BONUS_CAMPAIGN_XP:
                return UiResources.PERK_BONUS_CAMPAIGN_XP_DESC;
            case REDUCED_MERCENARY_TIMER:
                return UiResources.PERK_REDUCED_MERCENARY_TIMER_DESC;
            case PORTAL_LORDS_EASY_SLOTS:
                return UiResources.PERK_PORTAL_LORDS_EASY_SLOTS_DESC;
            case PORTAL_LORDS_AUTO_REFRESH:
                return UiResources.PERK_PORTAL_LORDS_AUTO_REFRESH_DESC;
            case INCREASED_RAID_TICKETS:
                return UiResources.PERK_INCREASED_RAID_TICKETS_DESC;
            case IMPROVED_GUILD_CHECKIN:
                return UiResources.PERK_IMPROVED_GUILD_CHECKIN_DESC;
            case EPIC_DUNGEON_SIGHT:
                return UiResources.PERK_EPIC_DUNGEON_SIGHT_DESC;
            case ENDLESS_DUNGEON_SIGHT:
                return UiResources.PERK_ENDLESS_DUNGEON_SIGHT_DESC;
            case BOSS_DUNGEON_SIGHT:
                return UiResources.PERK_BOSS_DUNGEON_SIGHT_DESC;
            case BOSS_TORCH_SIZE:
                return UiResources.PERK_BOSS_TORCH_SIZE_DESC;
            case ENDLESS_TORCH_SIZE:
                return UiResources.PERK_ENDLESS_TORCH_SIZE_DESC;
            case EPIC_TORCH_SIZE:
                return UiResources.PERK_EPIC_TORCH_SIZE_DESC;
            case CAMPAIGN_PURPLE_DROP_RATE:
                return UiResources.PERK_CAMPAIGN_PURPLE_DROP_RATE_DESC;
            case MERCHANT_DISCOUNT:
                return UiResources.PERK_MERCHANT_DISCOUNT_DESC;
            case WAR_MIDDLE_TOWER_BONUS:
                return UiResources.PERK_WAR_MIDDLE_TOWER_BONUS_DESC;
            case EPIC_GEAR_SHOP_SLOTS:
                return UiResources.PERK_EPIC_GEAR_SHOP_SLOTS_DESC;
            // All tower level perks share one description, so the text cannot name a tower. The
            // label from getPerkLabel carries which tower it is.
            case MIDDLE_MAGE_TOWER_LEVEL:
            case TOP_MAGE_TOWER_LEVEL:
            case BOTTOM_MAGE_TOWER_LEVEL:
            case TOP_TIER_1_TOWER_LEVEL:
            case BOTTOM_TIER_1_TOWER_LEVEL:
            case MIDDLE_TIER_1_TOWER_LEVEL:
            case TOP_TIER_2_TOWER_LEVEL:
            case BOTTOM_TIER_2_TOWER_LEVEL:
            case TOP_TIER_3_TOWER_LEVEL:
            case BOTTOM_TIER_3_TOWER_LEVEL:
            case KEEP_TOWER_LEVEL:
                return UiResources.PERK_TOWER_LEVEL_DESC;
            case NO_RAID_TICKET_COST:
                return UiResources.PERK_NO_RAID_TICKET_COST_DESC;
            // Any perk without a case falls back to its enum constant name, so every perk gets
            // some non-null text but unmapped ones are not localized.
            default:
                return type.name();
        }
    }
}
