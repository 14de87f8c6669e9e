package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.data.cosmetics.CosmeticsStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.UnitType;
import java.util.Collection;
import java.util.Set;
import app.SupportUtils;

/**
 * Static helpers for UI asset paths and display text.
 */
public final class UiIconPaths {
    private static float uiScale;
    public static final float SIZE_SMALL;
    public static final float SIZE_MEDIUM;
    public static final float SIZE_LARGE;
    public static final Set<PowerType> POWER_TYPES;
    
    public static String essencePath(HeroRole role, RarityTier tier, int upgradeLevel) {
        // Index is how many tiers this rarity sits above RED, floored at 0 and wrapped modulo 15
        // so it stays within the 0..14 range the switches below cover. A tier below RED gives a
        // negative difference, which is clamped to 0 and so shows the first animal of the role.
        int index = Math.max(0, tier.ordinal() - RarityTier.RED.ordinal()) % 15;
        // A positive upgradeLevel overrides the tier entirely. Level 1 gives 2, level 2 gives 5,
        // level 3 gives 8, so each level lands on the last index of one three-wide band. Large
        // levels run past 14 and fall through to the default band.
        if (upgradeLevel > 0) {
            index = upgradeLevel * 3 - 1;
        }
        // Each role has five animals, one per band of three consecutive indices. Index 0..2 and
        // anything out of range share the default image, so an unmatched index never returns null.
        if (role == HeroRole.TANK) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_tank_beetle";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_tank_elephant";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_tank_hippo";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_tank_lion";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_tank_turtle";
            }
        } else if (role == HeroRole.DAMAGE) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_damage_wolf";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_damage_eagle";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_damage_shark";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_damage_wild_boar";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_damage_cat";
            }
        } else if (role == HeroRole.SUPPORT) {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_support_owl";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_support_fox";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_support_frog";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_support_otter";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_support_squirrel";
            }
        } else {
            switch (index) {
            case 3:
            case 4:
            case 5:
                return "base/red_progression/essence_wild_chameleon";
            case 6:
            case 7:
            case 8:
                return "base/red_progression/essence_wild_llama";
            case 9:
            case 10:
            case 11:
                return "base/red_progression/essence_wild_platypus";
            case 12:
            case 13:
            case 14:
                return "base/red_progression/essence_wild_honey_badger";
            case 0:
            case 1:
            case 2:
            default:
                return "base/red_progression/essence_wild_butterfly";
            }
        }
    }

    /**
     * The background cycles with the tier's position inside its base tier group, using offset
     * modulo 3. Offset 0 gives BG_0, 1 gives BG_1, and 2 gives BG_2. For example, a tier four
     * steps above its base has offset 4, and 4 % 3 = 1 gives BG_1. Any positive upgradeLevel
     * forces BG_2 whatever the tier.
     */
    public static String essenceBackgroundPath(RarityTier tier, boolean wild, int upgradeLevel) {
        if (upgradeLevel > 0) {
            if (wild) {
                return "base/red_progression/wild_essence_BG_2";
            } else {
                return "base/red_progression/essence_BG_2";
            }
        } else if ((tier.ordinal() - UnitStats.getBaseTier(tier).ordinal()) % 3 == 0) {
            if (wild) {
                return "base/red_progression/wild_essence_BG_0";
            } else {
                return "base/red_progression/essence_BG_0";
            }
        } else if ((tier.ordinal() - UnitStats.getBaseTier(tier).ordinal()) % 3 == 1) {
            if (wild) {
                return "base/red_progression/wild_essence_BG_1";
            } else {
                return "base/red_progression/essence_BG_1";
            }
        } else {
            if (wild) {
                return "base/red_progression/wild_essence_BG_2";
            } else {
                return "base/red_progression/essence_BG_2";
            }
        }
    }
    
    /**
     * Tiers below GOLD always get the plain thin frame whatever the power. At GOLD and above,
     * count 0 selects the first-stage frame and any other count, including a negative one, selects
     * the ascension frame in the power's colour.
     */
    public static String portraitFramePath(RarityTier tier, PowerType power, int count) {
        if (tier.ordinal() < RarityTier.GOLD.ordinal()) {
            return "base/gear_state/item_frame_thin";
        }
        switch (power) {
            case FINESSE:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_bluea";
                }
                return "base/red_progression/portrait_essence_ascension_blue";
            case FOCUS:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_greena";
                }
                return "base/red_progression/portrait_essence_ascension_green";
            case FURY:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_reda";
                }
                return "base/red_progression/portrait_essence_ascension_red";
            case NONE:
                if (count == 0) {
                    return "base/red_progression/portrait_essence_gold_2_purplea";
                }
                return "base/red_progression/portrait_essence_ascension_purple";
            default:
                return "base/gear_state/item_frame_thin";
        }
    }
    
    public static String roleStatText(HeroRole role, float boostPercent) {
        // The signed number is formatted once and then wrapped in a role-specific template. Roles
        // without a template get the bare number.
        String rawText = formatSignedFloat(boostPercent);
        switch (role) {
            case DAMAGE:
                return UiResources.ROLE_DAMAGE_STAT.format(rawText);
            case SUPPORT:
                return UiResources.ROLE_SUPPORT_STAT.format(rawText);
            case TANK:
                return UiResources.ROLE_TANK_STAT.format(rawText);
            default:
                return rawText;
        }
    }
    
    public static String percentText(HeroRole role, float boostPercent) {
        // The percent sign is appended before formatting, so the SUPPORT template receives text
        // such as "+5%" rather than a bare number.
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT.format(rawText);
            default:
                return rawText;
        }
    }
    
    public static String percentBonusText(HeroRole role, float boostPercent) {
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT_BONUS.format(rawText);
            default:
                return rawText;
        }
    }
    
    public static String percentIconText(HeroRole role, float boostPercent) {
        String rawText = formatSignedFloat(boostPercent) + "%";
        switch (role) {
            case SUPPORT:
                return UiResources.SUPPORT_PERCENT_ICON.format(rawText);
            default:
                return rawText;
        }
    }

    public static String damageTypeIconPath(AbilityType abilityType) {
        // The icon follows the effect rule that SkillStats reports for the ability, not the
        // ability type itself. Unmatched rules return an empty path, so callers must handle "".
        switch (SkillStats.getEffectRule(abilityType)) {
            case MAGICAL:
                return "base/red_progression/magic_damage";
            case PHYSICAL:
                return "base/red_progression/physical_damage";
            case TRUE:
                return "base/red_progression/true_damage";
            default:
                return "";
        }
    }
    
    public static String resistIconPath(UnitType unitType) {
        // Both checks true gives the combined icon. Only isGrantedAtStart true gives the magic
        // icon. Every other case, including only isUnlockedByDefault true, falls to the physical
        // icon.
        if (UnitStats.isGrantedAtStart(unitType) && UnitStats.isUnlockedByDefault(unitType)) {
            return "base/red_progression/both_resist";
        } else if (UnitStats.isGrantedAtStart(unitType)) {
            return "base/red_progression/magic_resist";
        } else {
            return "base/red_progression/physical_resist";
        }
    }

    public static String wingsIconPath(PrestigeItemType wingsType) {
        switch (wingsType) {
            case PRESTIGE_BIRD_MACAW:
                return "base/prestige_item_icons/wings_parrot";
            case PRESTIGE_BIRD_WHITE:
                return "base/prestige_item_icons/wings_angel";
            case PRESTIGE_DOG_PACK:
                return "base/prestige_item_icons/wings_puppyretriever";
            case PRESTIGE_WING_BAT:
                return "base/prestige_item_icons/wings_bat";
            case PRESTIGE_BUTTERFLY_MONARCH:
                return "base/prestige_item_icons/wings_monarchbutterfly";
            case PRESTIGE_BUTTERFLY_RAINBOW:
                return "base/prestige_item_icons/wings_rainbowbutterfly";
            // DEFAULT gets a red cross to show that no wings are equipped. Other unlisted types
            // get the generic unavailable image instead.
            case DEFAULT:
                return "common/common/red_x_thin";
            default:
                return "base/gear_state/gear_unavailable";
        }
    }
    
    /**
     * Bonuses are read from stats and truncated to int, so a fractional bonus below 1 counts as
     * zero and its line is hidden. The set line starts with a newline, so when only the set line
     * shows, the output begins with a blank line.
     */
    public static String cosmeticStatText(LootItemKind itemType, AbilityType effectType) {
        int collectionBonus = (int) CosmeticsStats.getCollectionBonus(CosmeticSets.getCollectionGroup(effectType));
        int setBonus = (int) CosmeticsStats.getSetBonus(CosmeticSets.getSetGroup(effectType));
        String output = "";
        // Both reward checks read the current user from the shared game session, so this must not
        // run before a session exists.
        if (CosmeticSets.hasCollectionRewards(itemType, SupportUtils.game.getUser())) {
            String text01 = cosmeticBaseText(effectType);
            String colored01 = collectionBonus > 0 ? UiResources.COSMETIC_COLLECTION_LINE.format(text01) : "";
            output += colored01;
        }
        if (CosmeticSets.hasSetRewards(itemType, SupportUtils.game.getUser())) {
            String text02 = cosmeticBonusText(effectType);
            String colored02 = setBonus > 0 ? "\n" + UiResources.COSMETIC_SET_LINE.format(text02) : "";
            output += colored02;
        }
        return output;
    }
    
    /**
     * COSMETIC_HOLLOW reuses the base bonus text. Only the cooldown text differs between this
     * collection version and the set version below.
     */
    public static String cosmeticBaseText(AbilityType effectType) {
        int collectionBonus = (int) CosmeticsStats.getCollectionBonus(CosmeticSets.getCollectionGroup(effectType));
        // A zero or negative collection bonus yields an empty string before the type is even
        // checked.
        if (collectionBonus <= 0) {
            return "";
        }
        switch (effectType) {
            case COSMETIC_BASE:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_ATTACK:
                return UiResources.COSMETIC_ATTACK_BONUS.format(collectionBonus);
            case COSMETIC_COOLDOWN_REDUCT:
                return UiResources.COSMETIC_COOLDOWN_COLLECTION_BONUS.format(collectionBonus);
            case COSMETIC_HOLLOW:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_STARTING_ENGERY:
                return UiResources.COSMETIC_STARTING_ENERGY_BONUS.format(collectionBonus);
            default:
                return "";
        }
    }
    
    public static String cosmeticBonusText(AbilityType effectType) {
        // The local is named collectionBonus, but the value it holds here is the set bonus for the
        // effect's set group.
        int collectionBonus = (int) CosmeticsStats.getSetBonus(CosmeticSets.getSetGroup(effectType));
        if (collectionBonus <= 0) {
            return "";
        }
        switch (effectType) {
            case COSMETIC_BASE:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_ATTACK:
                return UiResources.COSMETIC_ATTACK_BONUS.format(collectionBonus);
            case COSMETIC_COOLDOWN_REDUCT:
                return UiResources.COSMETIC_COOLDOWN_SET_BONUS.format(collectionBonus);
            case COSMETIC_HOLLOW:
                return UiResources.COSMETIC_BASE_BONUS.format(collectionBonus);
            case COSMETIC_STARTING_ENGERY:
                return UiResources.COSMETIC_STARTING_ENERGY_BONUS.format(collectionBonus);
            default:
                return "";
        }
    }
    
    /**
     * Convenience overload that passes true and false for the two extra flags of the four-argument
     * form.
     */
    public static void showRewardsPopup(AtlasSkin context, Collection<RewardDrop> rewards) {
        showRewardsPopup(context, rewards, true, false);
    }
    
    public static CharSequence formatCount(int count) {
        // Zero shows the dedicated none text instead of a formatted "0". Negative counts go
        // through the normal format.
        if (count == 0) {
            return UiResources.COUNT_NONE;
        }
        return UiResources.COUNT_FORMAT.format(count);
    }

    public static EffectAtlas chestTapEffect(ItemRarity rarity) {
        switch (rarity) {
            // GREAT and EPIC share the same tap effect. Any rarity without its own case plays the
            // normal effect.
            case GREAT:
                return EffectAtlas.Chest_tapped_item_great;
            case EPIC:
                return EffectAtlas.Chest_tapped_item_great;
            case GOOD:
                return EffectAtlas.Chest_tapped_item_good;
            default:
                return EffectAtlas.Chest_tapped_item_normal;
        }
    }
    
    /**
     * Rarities without a label return an empty string, not null.
     */
    public static CharSequence chestRarityText(ItemRarity rarity) {
        switch (rarity) {
            case GREAT:
                return UiResources.RARITY_GREAT;
            case EPIC:
                return UiResources.RARITY_EPIC;
            case GOOD:
                return UiResources.RARITY_GOOD;
            default:
                return "";
        }
    }
    
    /**
     * Curly double quotes become straight double quotes and curly single quotes become
     * apostrophes. All other characters pass through unchanged.
     */
    public static String normalizeQuotes(String input) {
        return input.replace("\u201c", "\"").replace("\u201d", "\"").replace("\u2019", "'").replace("\u2018", "'");
    }


    /**
     * Despite the parameter name this takes a PowerType. NONE and any unlisted power use the NPC
     * background.
     */
    public static String portraitBackgroundPath(PowerType tier) {
        switch (tier) {
            case FINESSE:
                return "base/hero_portrait/bg_finesse";
            case FOCUS:
                return "base/hero_portrait/bg_focus";
            case FURY:
                return "base/hero_portrait/bg_fury";
            default:
                return "base/hero_portrait/bg_npc";
        }
    }
    
    /**
     * Unlisted categories fall back to a chest image that lives in a different atlas folder from
     * the category icons.
     */
    public static String getShopCategoryIconPath(ShopCategory shopCategory) {
        switch (shopCategory) {
            case RESOURCES:
                return "external_guild_shop/external_guild_shop/icon_resources";
            case CHESTS:
                return "external_guild_shop/external_guild_shop/icon_chests";
            case CONSUMABLES:
                return "external_guild_shop/external_guild_shop/icon_consumables";
            case HEROES:
                return "external_guild_shop/external_guild_shop/icon_heroes";
            case GEAR:
                return "external_guild_shop/external_guild_shop/icon_gear";
            case COSMETICS:
                return "external_guild_shop/external_guild_shop/icon_cosmetics";
            default:
                return "common/common/chest_diamond_ajar";
        }
    }

    
    /**
     * Each class maps to an asset whose file name carries a different role and class label.
     * TANK_WARLORD is reached only through the default branch, so every unlisted class shows it.
     */
    public static String heroClassPath(HeroClass heroClass) {
        switch (heroClass) {
            case SPIRITMANCER:
                return "base/red_progression/SUPPORT_SORCERER";
            case WARLOCK:
                return "base/red_progression/DAMAGE_DUELIST";
            case PALADIN:
                return "base/red_progression/TANK_PALADIN";
            case SPELLWARD:
                return "base/red_progression/SUPPORT_DRUID";
            case WARLORD:
                return "base/red_progression/DAMAGE_BARBARIAN";
            default:
                return "base/red_progression/TANK_WARLORD";
        }
    }
    
    /**
     * Icon counterpart of heroClassPath, using the same mapping with an _ICON suffix. The two
     * switches must be kept in step.
     */
    public static String heroClassIconPath(HeroClass heroClass) {
        switch (heroClass) {
            case SPIRITMANCER:
                return "base/red_progression/SUPPORT_SORCERER_ICON";
            case WARLOCK:
                return "base/red_progression/DAMAGE_DUELIST_ICON";
            case PALADIN:
                return "base/red_progression/TANK_PALADIN_ICON";
            case SPELLWARD:
                return "base/red_progression/SUPPORT_DRUID_ICON";
            case WARLORD:
                return "base/red_progression/DAMAGE_BARBARIAN_ICON";
            default:
                return "base/red_progression/TANK_WARLORD_ICON";
        }
    }
    
    public static String rainbowMinimapPath() {
        return "external_dungeon/external_dungeon/Minimap_Rainbow";
    }
    
    /**
     * Wells 1..21 each have their own colour. Zero, negative numbers and anything above 21 all
     * share the red marker.
     */
    public static String minimapWellPath(int wellNumber) {
        switch (wellNumber) {
            case 1:
                return "external_dungeon/external_dungeon/Minimap_Well_Orange";
            case 2:
                return "external_dungeon/external_dungeon/Minimap_Well_Yellow";
            case 3:
                return "external_dungeon/external_dungeon/Minimap_Well_Green";
            case 4:
                return "external_dungeon/external_dungeon/Minimap_Well_Magenta";
            case 5:
                return "external_dungeon/external_dungeon/Minimap_Well_Chartreuse";
            case 6:
                return "external_dungeon/external_dungeon/Minimap_Well_White";
            case 7:
                return "external_dungeon/external_dungeon/Minimap_Well_Purple";
            case 8:
                return "external_dungeon/external_dungeon/Minimap_Well_Pink";
            case 9:
                return "external_dungeon/external_dungeon/Minimap_Well_Indigo";
            case 10:
                return "external_dungeon/external_dungeon/Minimap_Well_Blue";
            case 11:
                return "external_dungeon/external_dungeon/Minimap_Well_Teal";
            case 12:
                return "external_dungeon/external_dungeon/Minimap_Well_RosyBrown";
            case 13:
                return "external_dungeon/external_dungeon/Minimap_Well_DarkMagenta";
            case 14:
                return "external_dungeon/external_dungeon/Minimap_Well_DarkGreen";
            case 15:
                return "external_dungeon/external_dungeon/Minimap_Well_Mosque";
            case 16:
                return "external_dungeon/external_dungeon/Minimap_Well_AtomicTangerine";
            case 17:
                return "external_dungeon/external_dungeon/Minimap_Well_BritishRacingGreen";
            case 18:
                return "external_dungeon/external_dungeon/Minimap_Well_Violet";
            case 19:
                return "external_dungeon/external_dungeon/Minimap_Well_ButterflyBush";
            case 20:
                return "external_dungeon/external_dungeon/Minimap_Well_SemiSweetChocolate";
            case 21:
                return "external_dungeon/external_dungeon/Minimap_Well_SuvaGrey";
            default:
                return "external_dungeon/external_dungeon/Minimap_Well_Red";
        }
    }
    
    /**
     * Levels 1..14 map directly to their badge. Everything else, including 0 and negatives, shows
     * the level 15 badge.
     */
    public static String vipBadgePath(int vipLevel) {
        switch (vipLevel) {
            case 1:
                return "base/signin/vip1";
            case 2:
                return "base/signin/vip2";
            case 3:
                return "base/signin/vip3";
            case 4:
                return "base/signin/vip4";
            case 5:
                return "base/signin/vip5";
            case 6:
                return "base/signin/vip6";
            case 7:
                return "base/signin/vip7";
            case 8:
                return "base/signin/vip8";
            case 9:
                return "base/signin/vip9";
            case 10:
                return "base/signin/vip10";
            case 11:
                return "base/signin/vip11";
            case 12:
                return "base/signin/vip12";
            case 13:
                return "base/signin/vip13";
            case 14:
                return "base/signin/vip14";
            default:
                return "base/signin/vip15";
        }
    }
    
    public static String unknownSkillIconPath() {
        return "base/hero_skills/skill_unknown";
    }
}
