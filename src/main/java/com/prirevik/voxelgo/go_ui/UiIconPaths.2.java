package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.resources.SkillNames;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.network.messages.WarType;
import app.SupportUtils;

public final class UiIconPaths {

    public static final float iconScale;

    /**
     * This maps each lineup slot to a fixed red-tower image. The position numbers are not in enum
     * order, so reordering cases changes which image a slot shows.
     */
    public static String getRedTowerImagePath(WarLineupSlot slot) {
        switch (slot) {
            case KEEP:
               return "external_war/external_war/red_tower_pos_9";
            case MAGE_BOTTOM:
                return "external_war/external_war/red_tower_pos_8";
            case MAGE_MIDDLE:
                return "external_war/external_war/red_tower_pos_10";
            case MAGE_TOP:
                return "external_war/external_war/red_tower_pos_11";
            case TIER_1_BOTTOM:
                return "external_war/external_war/red_tower_pos_3";
            case TIER_1_MIDDLE:
                return "external_war/external_war/red_tower_pos_2";
            case TIER_1_TOP:
                return "external_war/external_war/red_tower_pos_1";
            case TIER_2_BOTTOM:
                return "external_war/external_war/red_tower_pos_4";
            case TIER_2_TOP:
                return "external_war/external_war/red_tower_pos_7";
            case TIER_3_BOTTOM:
                return "external_war/external_war/red_tower_pos_5";
            // TIER_3_TOP shares its image with the default branch, so any slot without a case,
            // including DEFAULT, shows this image.
            case TIER_3_TOP:
            default:
                return "external_war/external_war/red_tower_pos_6";
        }

    }


    public static String getTowerLabel(WarLineupSlot slot, int tier, boolean isred) {
        boolean use7Instead8 = isSparWar();
        // The keep's tier is remapped through WarStats.getKeepVisualValue only when isSparWar() is
        // false. Every other slot, and the keep when isSparWar() is true, passes the raw tier
        // through. The raw tier doubles as an index into WarRankTier.getValues(), so on the keep
        // path it must lie within 0..values-1 or an ArrayIndexOutOfBoundsException is thrown.
        return TowerImagePaths.getTowerBasePath(slot, (use7Instead8 || slot != WarLineupSlot.KEEP) ? tier : WarStats.getKeepVisualValue(WarRankTier.getValues()[tier]), isred, use7Instead8);
    }

    /**
     * This converts the rank tier to its ordinal, so getTowerLabelByIndex always receives an index
     * that is valid for WarRankTier.getValues().
     */
    public static String getTowerLabelByPosition(WarLineupSlot slot, WarRankTier position, boolean isRed, boolean upgradeReturnTwo) {
        return getTowerLabelByIndex(slot, position.ordinal(), isRed, upgradeReturnTwo);
    }

    public static boolean isSparWar(){
        if (SupportUtils.game.getActiveWar() == null ){
            return false;
        }else{
            if (SupportUtils.game.getActiveWar().getStatus() == 1){
                return false;
            }else{
                if (SupportUtils.game.getActiveWar().getWarType() == WarType.SPAR){
                    return false;
                }else{
                    return true;
                }
            }
        }
    }

    /**
     * This collapses a raw tier into the two-step tier (1 or 2) used by getTowerTooltip. Each slot
     * group has its own threshold: keep and tiers 2/3 switch above 7, mage towers above 2, and
     * tier 1 above 6. For example, a mage tower at tier 3 gives 2, while a tier-1 tower at tier 3
     * gives 1.
     */
    public static int getTowerTier(WarLineupSlot slot, int tier) {
        switch (slot) {
        case KEEP:
            if (tier <= 7) return 1;
            return 2;
        case MAGE_BOTTOM:
        case MAGE_MIDDLE:
        case MAGE_TOP:
            if (tier <= 2) return 1;
            return 2;
        case TIER_1_BOTTOM:
        case TIER_1_MIDDLE:
        case TIER_1_TOP:
            if (tier <= 6) return 1;
            return 2;
        case TIER_2_BOTTOM:
        case TIER_2_TOP:
        case TIER_3_BOTTOM:
        case TIER_3_TOP:
            if (tier <= 7) return 1;
            return 2;
        }
        // Any slot not listed, such as DEFAULT, falls through and returns the input tier unchanged
        // rather than 1 or 2.
        return tier;
    }

    /**
     * Every buff except NONE reuses the matching guild perk's label, so the two texts stay
     * identical. A buff type added without a case here shows its raw enum name as the label.
     */
    public static CharSequence getWarBonusLabel(WarBuffType bonus) {
        switch (bonus) {
        case MITIGATION_FINESSE:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FINESSE);
        case MITIGATION_FURY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FURY);
        case MITIGATION_FOCUS:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_MITIGATION_FOCUS);
        case SUPPRESSION_STAMINA:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA);
        case SUPPRESSION_HP:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_HP);
        case SUPPRESSION_ENERGY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY);
        case FORTIFICATION_ENERGY:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY);
        case FORTIFICATION_DAMAGE:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE);
        case FORTIFICATION_REGEN:
            return UiIconPaths.getPerkLabel(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN);
        case NONE:
            return UiResources.warBonusNone;
        default:
            return bonus.name();
        }
    }

    /**
     * This expects the collapsed tier from getTowerTier. Only the exact value 2 selects the tier-2
     * name; every other value, including 0 or 3, yields the tier-1 name.
     */
    public static CharSequence getTowerTooltip(WarLineupSlot slot, int tier) {
        switch (slot) {
        case KEEP:
            return tier == 2 ? UiResources.keepTowerTier2Name : UiResources.keepTowerTier1Name;
        case MAGE_BOTTOM:
            return tier == 2 ? UiResources.mageBottomTowerTier2Name : UiResources.mageBottomTowerTier1Name;
        case MAGE_MIDDLE:
            return tier == 2 ? UiResources.mageMiddleTowerTier2Name : UiResources.mageMiddleTowerTier1Name;
        case MAGE_TOP:
            return tier == 2 ? UiResources.mageTopTowerTier2Name : UiResources.mageTopTowerTier1Name;
        case  TIER_1_BOTTOM:
            return tier == 2 ? UiResources.tier1BottomTowerTier2Name : UiResources.tier1BottomTowerTier1Name;
        case TIER_1_MIDDLE:
            return tier == 2 ? UiResources.tier1MiddleTowerTier2Name : UiResources.tier1MiddleTowerTier1Name;
        case TIER_1_TOP:
            return tier == 2 ? UiResources.tier1TopTowerTier2Name : UiResources.tier1TopTowerTier1Name;
        case TIER_2_BOTTOM:
            return tier == 2 ? UiResources.tier2BottomTowerTier2Name : UiResources.tier2BottomTowerTier1Name;
        case TIER_2_TOP:
            return tier == 2 ? UiResources.tier2TopTowerTier2Name : UiResources.tier2TopTowerTier1Name;
        case TIER_3_BOTTOM:
            return tier == 2 ? UiResources.tier3BottomTowerTier2Name : UiResources.tier3BottomTowerTier1Name;
        case TIER_3_TOP:
            return tier == 2 ? UiResources.tier3TopTowerTier2Name : UiResources.tier3TopTowerTier1Name;
        case DEFAULT:
            return UiResources.defaultTowerName;
        }

        // Slots with no case here get an empty label instead of null.
        return "";
    }

    /**
     * Same slot and keep rule as getTowerLabel, with one extra gate: the keep's index is remapped
     * to its visual value only while the keep level is below 2. From level 2 on, the keep uses the
     * raw index like any other slot.
     */
    public static String getTowerLabelByIndex(WarLineupSlot slot, int index, boolean isRed, boolean upgradeReturnTwo) {
        boolean use7Instead8 = isSparWar();
        if (use7Instead8 || slot != WarLineupSlot.KEEP) {
            return TowerImagePaths.getTowerSpritePath(slot, index, isRed, upgradeReturnTwo, use7Instead8);
        } else {
            // The keep level is read from global game state on every call, so the returned path
            // can change between calls for the same arguments.
            if (SupportUtils.game.getKeepLevel() < 2) {
                // The index is used directly as a WarRankTier ordinal here, so it must be within
                // the enum's range.
                return TowerImagePaths.getTowerSpritePath(slot, WarStats.getKeepVisualValue(WarRankTier.getValues()[index]), isRed, upgradeReturnTwo, use7Instead8);
            }
            return TowerImagePaths.getTowerSpritePath(slot, index, isRed, upgradeReturnTwo, use7Instead8);
        }
    }

    /**
     * Unlisted effects return an empty string, so callers get no text rather than null. Keep these
     * cases in step with getStatusEffectDescription.
     */
    public static CharSequence getStatusEffectName(StatusEffectType effect) {
        switch (effect) {
        case CHANNEL:
            return UiResources.channelName;
        case KNOCKBACK:
            return UiResources.knockbackName;
        case PIERCING:
            return UiResources.piercingName;
        case THREAT:
            return UiResources.threatName;
        case CRIT:
            return UiResources.critName;
        case SPLASH:
            return UiResources.splashName;
        case POSSESSION:
            return UiResources.possessionName;
        case AVENGER:
            return UiResources.avengerName;
        case BLEED:
            return UiResources.bleedName;
        case BLESS:
            return UiResources.blessName;
        case BLIND:
            return UiResources.blindName;
        case CURSE:
            return UiResources.curseName;
        case HASTE:
            return UiResources.hasteName;
        case HEAL_OVER_TIME:
            return UiResources.healOverTimeName;
        case IMMOBILIZE:
            return UiResources.immobilizeName;
        case RAGE:
            return UiResources.rageName;
        case SLEEP:
            return UiResources.sleepName;
        case SLOW:
            return UiResources.slowName;
        case STUN:
            return UiResources.stunName;
        case SILENCE:
            return UiResources.silenceName;
        case CHARM:
            return UiResources.charmName;
        case EXECUTE:
            return UiResources.executeName;
        case DEFENSELESS:
            return UiResources.defenselessName;
        case FATIGUED:
            return UiResources.fatiguedName;
        case PHYSICAL_DMG_INCRASE:
            return UiResources.physicalDmgIncreaseName;
        case MAGIC_DMG_INCREASE:
            return UiResources.magicDmgIncreaseName;
        case INVULNERABLE:
            return UiResources.invulnerableName;
        // MITIGATED_DAMAGE takes its text from the skill name table rather than UiResources.
        case MITIGATED_DAMAGE:
            return SkillNames.ui_Absorb;
        case TEMP_DISABLED:
            return UiResources.tempDisabledName;
        default:
            return "";
        }
    }

    public static CharSequence getStatusEffectDescription(StatusEffectType effect) {
        switch (effect) {
        case CHANNEL:
            return UiResources.channelDescription;
        case KNOCKBACK:
            return UiResources.knockbackDescription;
        case PIERCING:
            return UiResources.piercingDescription;
        case THREAT:
            return UiResources.threatDescription;
        case CRIT:
            return UiResources.critDescription;
        case SPLASH:
            return UiResources.splashDescription;
        case POSSESSION:
            return UiResources.possessionDescription;
        case AVENGER:
            return UiResources.avengerDescription;
        case BLEED:
            return UiResources.bleedDescription;
        case BLESS:
            return UiResources.blessDescription;
        case BLIND:
            return UiResources.blindDescription;
        case CURSE:
            return UiResources.curseDescription;
        case HASTE:
            return UiResources.hasteDescription;
        case HEAL_OVER_TIME:
            return UiResources.healOverTimeDescription;
        case IMMOBILIZE:
            return UiResources.immobilizeDescription;
        case RAGE:
            return UiResources.rageDescription;
        case SLEEP:
            return UiResources.sleepDescription;
        case SLOW:
            return UiResources.slowDescription;
        case STUN:
            return UiResources.stunDescription;
        case SILENCE:
            return UiResources.silenceDescription;
        case CHARM:
            return UiResources.charmDescription;
        case EXECUTE:
            return UiResources.executeDescription;
        case DEFENSELESS:
            return UiResources.defenselessDescription;
        case FATIGUED:
            return UiResources.fatiguedDescription;
        case PHYSICAL_DMG_INCRASE:
            return UiResources.physicalDmgIncreaseDescription;
        case MAGIC_DMG_INCREASE:
            return UiResources.magicDmgIncreaseDescription;
        case INVULNERABLE:
            return UiResources.invulnerableDescription;
        // The description comes from the same skill table as its name in getStatusEffectName.
        case MITIGATED_DAMAGE:
            return SkillNames.ui_AbsorbDescription;
        case TEMP_DISABLED:
            return UiResources.tempDisabledDescription;
        default:
            return "";
        }
    }

    /**
     * Unlisted roles fall out of the switch and get an empty title.
     */
    public static CharSequence getRoleTitle(HeroRole role) {
        switch (role) {
        case CONTROL:
            return UiResources.roleControlTitle;
        case DAMAGE:
            return UiResources.roleDamageTitle;
        case SUPPORT:
            return UiResources.roleSupportTitle;
        case TANK:
            return UiResources.roleTankTitle;
        default:
        }
        return "";
    }

    public static CharSequence getRoleDescription(HeroRole role) {
        switch (role) {
        case DAMAGE:
            return UiResources.roleDamageDescription;
        case SUPPORT:
            return UiResources.roleSupportDescription;
        case TANK:
            return UiResources.roleTankDescription;
        default:
        }
        return "";
    }

    /**
     * The atlas must be loaded before an icon path from it can be used. If loading fails, the
     * generic unavailable-gear icon is returned so the caller still receives a drawable path.
     */
    public static String getEmbershardIcon(EmberShardType shard) {
        if (!loadDynamicUi("ui/external_items.atlas", true)) {
            return "base/gear_state/gear_unavailable";
        }
        switch (shard) {
        // The path spells "admantite", unlike the enum constant; the string must match the atlas
        // region name exactly.
        case ADAMANTITE:
            return "external_items/external_items/embershard_admantite";
        case BRONZE:
            return "external_items/external_items/embershard_bronze";
        case EMERALD:
            return "external_items/external_items/embershard_emerald";
        case MITHRIL:
            return "external_items/external_items/embershard_mithril";
        case SAPPHIRE:
            return "external_items/external_items/embershard_sapphire";
        case SILVER:
            return "external_items/external_items/embershard_silver";
        case FRAGMENT:
            return "external_items/external_items/embershard_fragment";
        default:
            return "base/gear_state/gear_unavailable";
        }
    }


    /**
     * Every diamond variant shares one icon. Any currency without a case falls back to the star
     * icon rather than failing.
     */
    public static String getCurrencyIcon(ResourceType currency) {
        switch (currency) {
        case DIAMONDS:
        case FREE_DIAMONDS:
        case PAID_DIAMONDS:
            return "common/common/icon_diamonds";
        case GOLD:
            return "common/common/icon_gold";
        case STAMINA:
            return "common/common/icon_stamina";
        case VIP_TICKETS:
            return "common/common/icon_vip";
        case TEAM_XP:
            return "common/common/icon_team_level";
        case HERO_XP:
            return "common/common/currency_hero_xp";
        case BATTLE_TOKENS:
            return "base/fightpit/token_fight_pit";
        case EXPEDITION_TOKENS:
            return "base/expedition/token_expedition";
        case CRYPT_TOKENS:
            return "common/common/token_fortress";
        case GUILD_INFLUENCE:
            return "base/War/Resource_Influence";
        case WAR_STAMINA:
            return "base/War/Resource_AttackPoints";
        case WAR_TOKENS:
            return "base/War/Resource_WarTokens";
        case RAID_TICKETS:
            return "common/common/raid_ticket";
        case ROYAL_T_TOKENS:
            return "base/tournament/Currency_Coin_Royal_Tournament";
        case ROYAL_T_ATTACK_POINTS:
            return "base/tournament/Tournament_stamina";
        case DUNGEON_XP_ENDLESS:
            return "base/dungeon/dungeon_xp";
        case TORCHES:
            return "base/dungeon/Minimap_Torch_Icon";
        case DUNGEON_BOSS_KEY:
            return "base/dungeon/boss_dungeon_key";
        case CHARGES:
            return "base/dungeon/forge_slot";
        case DUNGEON_EPIC_KEY:
            return "base/dungeon/epic_dungeon_key";
        case EPIC_GEAR_SHINE:
            return "common/common/resource_shine";
        case EPIC_GEAR_POLISH:
            return "common/common/resource_polish";
        case GUILD_SCRIP:
            return "base/guild_shop/icon_scrip";
        // All three crusade ticket kinds share one icon.
        case RAID_HARD_CRUSADE_TICKET:
        case RAID_BLOCKBUSTER_CRUSADE_TICKET:
        case RAID_NORMAL_CRUSADE_TICKET:
            return "common/common/raid_ticket_crusade";
        case EXOTIC_TOKENS:
            return "common/common/token_exotic";
        case SKILL_POINTS:
            return "common/common/icon_skillpoint";
        default:
            break;
        }
        return "common/common/icon_star";
    }

    /**
     * Only plain STAMINA counts here. WAR_STAMINA and ROYAL_T_ATTACK_POINTS return false.
     */
    public static boolean isStaminaCurrency(ResourceType currency) {
        switch (currency) {
        case STAMINA:
            return true;
        default:
            return false;
        }
    }

    /**
     * This picks the "used" badge by the current UI language. Languages without their own art get
     * the default badge.
     */
    public static String getLocalizedUsedIcon() {
        switch (LocaleFlags.currentLanguage()) {
        case FRENCH:
            return "base/hero_portrait/icon_used_french";
        case SPANISH:
            return "base/hero_portrait/icon_used_spanish";
        case GERMAN:
            return "base/hero_portrait/icon_used_german";
        default:
            return "base/hero_portrait/icon_used";
        }
    }

}
