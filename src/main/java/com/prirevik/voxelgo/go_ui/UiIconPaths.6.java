package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RewardSource;

/**
 * Static lookups from game enums to atlas region paths, labels and colors, plus helpers that
 * combine actor properties up the scene graph.
 */
public final class UiIconPaths {
    public static final float iconScale;
    public static final float ANIMATION_DELAY;

    /**
     * Maps a reward source to its chest region path, choosing the open or ajar image. The "ajar"
     * image is the closed state, and some gear and ascension chests use unsuffixed or "closed"
     * names for that state. A null source throws NullPointerException from the switch.
     */
    public static String getChestIconPath(RewardSource source, boolean opened) {
        switch(source) {
        case EVENT:
            return opened ? "common/common/chest_diamond_open" : "common/common/chest_diamond_ajar";
        case DAMAGE_GOLD_CHEST:
        case SUPPORT_GOLD_CHEST:
        case TANK_GOLD_CHEST:
        case GOLD:
            return opened ? "common/common/chest_gold_open" : "common/common/chest_gold_ajar";
        case SILVER:
            return opened ? "common/common/chest_silver_open" : "common/common/chest_silver_ajar";
        // Every source not listed above reaches this branch, so the external chest atlas is
        // requested only for these chest types and never for event, gold or silver chests.
        default:
            // Without the external chest atlas only the wooden chest can be shown
            if (!loadDynamicAtlas("ui/external_chests.atlas", true)) {
                return opened ? "common/common/chest_wooden_open" : "common/common/chest_wooden_ajar";
            }
            // The same source is switched on a second time once the atlas is known to be loaded;
            // the outer cases never reach here, so listing them again would have no effect.
            switch(source) {
            case HEROIC:
            case FURY_HEROIC_CHEST_ROLL:
            case FINESSE_HEROIC_CHEST_ROLL:
            case FOCUS_HEROIC_CHEST_ROLL:
                return opened ? "external_chests/external_chests/chest_gear_silver_open" : "external_chests/external_chests/chest_gear_silver";
            case EPIC_GEAR:
            case DAMAGE_EPIC_GEAR:
            case SUPPORT_EPIC_GEAR:
            case TANK_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_gold_open" : "external_chests/external_chests/chest_gear_gold";
            case STAMP_CHEST:
                return opened ? "external_chests/external_chests/chest_gacha_ball_open" : "external_chests/external_chests/chest_gacha_ball_ajar";
            case COLOR_CHEST:
                return opened ? "external_chests/external_chests/gacha_color_open" : "external_chests/external_chests/gacha_color_ajar";
            case RED_ESSENCE:
                return opened ? "external_chests/external_chests/chest_essence_red_open" : "external_chests/external_chests/chest_essence_red_ajar";
            case GOLD_ESSENCE:
                return opened ? "external_chests/external_chests/chest_essence_gold_open" : "external_chests/external_chests/chest_essence_gold_ajar";
            case PORTRAIT_FRAME_CHEST:
                return opened ? "external_chests/external_chests/gacha_portrait_open" : "external_chests/external_chests/gacha_portrait_ajar";
            case GOLDEN_CHAT_STAMP_CHEST:
                return opened ? "external_chests/external_chests/gold_gacha_open" : "external_chests/external_chests/gold_gacha_ajar";
            case CHAT_STAMP_CHEST:
                return opened ? "external_chests/external_chests/gacha_chatstamp_open" : "external_chests/external_chests/gacha_chatstamp_ajar";
            case HOLLOW_COSMETIC_CHEST: 
            case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
            case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_hollow_open" : "external_chests/external_chests/cosmetic_hollow_ajar";
            case SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
            case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_silver_open" : "external_chests/external_chests/cosmetic_silver_ajar";
            case GOLDEN_COSMETIC_CHEST:
                return opened ? "external_chests/external_chests/cosmetic_gold_open" : "external_chests/external_chests/cosmetic_gold_ajar";
            case ASCENSION_CHEST:
                return opened ? "external_chests/external_chests/chest_ascension_shards_open" : "external_chests/external_chests/chest_ascension_shards_closed";
            case GUARANTEED_GOLDEN_COSMETIC_CHEST:
            case GUARANTEED_COSMETIC:
                return opened ? "external_chests/external_chests/guaranteed_style_chest_open" : "external_chests/external_chests/guaranteed_style_chest_ajar";
            case FOCUS_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_green_open" : "external_chests/external_chests/chest_gear_green";
            case FINESSE_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_blue_open" : "external_chests/external_chests/chest_gear_blue";
            case FURY_EPIC_GEAR:
                return opened ? "external_chests/external_chests/chest_gear_red_open" : "external_chests/external_chests/chest_gear_red";
            case EPIC_DRAGON_HEIR_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_dragon_gold_open" : "external_chests/external_chests/chest_boss_dragon_gold_ajar";
            case DRAGON_HEIR_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_dragon_silver_open" : "external_chests/external_chests/chest_boss_dragon_silver_ajar";
            case EPIC_WRAITH_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_wraith_gold_open" : "external_chests/external_chests/chest_boss_wraith_gold_ajar";
            case WRAITH_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_wraith_silver_open" : "external_chests/external_chests/chest_boss_wraith_silver_ajar";
            case EPIC_SCION_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_scion_gold_open" : "external_chests/external_chests/chest_boss_scion_gold_ajar";
            case SCION_DUNGEON:
                return opened ? "external_chests/external_chests/chest_boss_scion_open" : "external_chests/external_chests/chest_boss_scion_ajar";
            case GUILD:
                return opened ? "external_chests/external_chests/guild_chest_open" : "external_chests/external_chests/guild_chest_ajar";
            case EPIC:
                return opened ? "external_chests/external_chests/epic_chest_open" : "external_chests/external_chests/epic_chest_ajar";
            case COSMETIC:
                return opened ? "external_chests/external_chests/chest_cosmetic_open" : "external_chests/external_chests/chest_cosmetic_ajar";
            case OVERSTUFFED:
                return opened ? "external_chests/external_chests/chest_dragon_heir_copper_open" : "external_chests/external_chests/chest_dragon_heir_copper";
            case PINATA:
                return opened ? "external_chests/external_chests/loot_pinata_open" : "external_chests/external_chests/loot_pinata_ajar";
            case FOCUS:
                return opened ? "external_chests/external_chests/chest_green_open" : "external_chests/external_chests/chest_green_ajar";
            case FURY:
                return opened ? "external_chests/external_chests/chest_red_open" : "external_chests/external_chests/chest_red_ajar";
            case FINESSE:
                return opened ? "external_chests/external_chests/chest_blue_open" : "external_chests/external_chests/chest_blue_ajar";
            // A source with no dedicated art still gets the wooden chest, just as when the atlas
            // could not be loaded.
            default:
                return opened ? "common/common/chest_wooden_open" : "common/common/chest_wooden_ajar";
            }
        }
    }

    /**
     * Returns the region path for an item icon. Emblem items take their path from
     * getItemAssetPath, and everything else uses a fixed guild icon.
     */
    public static String getItemIconPath(ItemType itemType) {
        // The emblem check runs before the switch, so an emblem item never reaches the guild icon
        // cases below.
        if (ItemStats.hasEmblem(itemType)) {
            String iconPath = getItemAssetPath(itemType);
            // Emblem items whose art lives in an external atlas fall back to the unavailable-gear
            // icon while the UI_DYNAMIC download category is missing; paths without "external" are
            // returned even then.
            if (iconPath.contains("external") && AssetUpdater.isCategoryMissing(LoadPhase.UI_DYNAMIC)) {
                return "base/gear_state/gear_unavailable";
            } else {
                return iconPath;
            }
        }
        switch(itemType) {
        case ARCANE_CODEX:
            return "base/guild_icons/item_arcane_codex";
        case ARTISANS_TOUCH:
            return "base/guild_icons/item_artisans_touch";
        case BANES_BREATH:
            return "base/guild_icons/item_banes_breath";
        case BERSERKERS_FRENZY:
            return "base/guild_icons/item_berserkers_frenzy";
        case CONQUERORS_WRATH:
            return "base/guild_icons/item_conquerors_wrath";
        case DEEP_HAMMER:
            return "base/guild_icons/item_deep_hammer";
        case DEPLETED_SHARD:
            return "base/guild_icons/item_depleted_shard";
        case DWARVEN_BLADE:
            return "base/guild_icons/item_dwarven_blade";
        case ELEMENTALIST_CANE:
            return "base/guild_icons/item_elementalist_cane";
        case ENDLESS_HOURGLASS:
            return "base/guild_icons/item_endless_hourglass";
        case EYE_OF_THE_KEEN:
            return "base/guild_icons/item_eye_of_the_keen";
        case HEROES_EDGES:
            return "base/guild_icons/item_heroes_edges";
        case KATHOS_ROOT:
            return "base/guild_icons/item_kathos_root";
        case LEATHER_BANDOLIER:
            return "base/guild_icons/item_leather_bandolier";
        case LUNESTRA_MIRROR:
            return "base/guild_icons/item_lunestra_mirror";
        case LUNESTRAS_BRILLIANCE:
            return "base/guild_icons/item_lunestras_brilliance";
        case LUNESTRAS_OCULUS:
            return "base/guild_icons/item_lunestras_oculus";
        case MALIKS_SIGNET:
            return "base/guild_icons/item_maliks_signet";
        case ORB_OF_ELEMENTS:
            return "base/guild_icons/item_orb_of_elements";
        case RAVENCLAW_FETISH:
            return "base/guild_icons/item_ravenclaw_fetish";
        case RELIC_OF_THE_WISE_KING:
            return "base/guild_icons/item_relic_of_the_wise_king";
        case RING_OF_INSIGHT:
            return "base/guild_icons/item_ring_of_insight";
        case ROD_OF_CUNNING:
            return "base/guild_icons/item_rod_of_cunning";
        case SCRIBES_JOURNAL:
            return "base/guild_icons/item_scribes_journal";
        case SERPENTS_KISS:
            return "base/guild_icons/item_serpents_kiss";
        case SERRATED_DAGGER:
            return "base/guild_icons/item_serrated_dagger";
        case SINNERS_REMORSE:
            return "base/guild_icons/item_sinners_remorse";
        case TOTEM_OF_RAE:
            return "base/guild_icons/item_totem_of_rae";
        case VANQUISHER_AMULET:
            return "base/guild_icons/item_vanquisher_amulet";
        case MALIKS_WARDRUMS:
            return "base/guild_icons/item_maliks_wardrums";
        // An unknown item shows the arcane codex icon rather than failing, so a missing case here
        // goes unnoticed on screen.
        default:
            return "base/guild_icons/item_arcane_codex";
        }
    }

    /**
     * Returns the actor's effective horizontal scale by multiplying its own scaleX by every
     * ancestor's. Rotation is not taken into account.
     */
    public static float getWorldScaleX(Actor actor) {
        float scaleX = actor.getScaleX();
        Group parent = actor.getParent();
        // The product is taken up the whole parent chain and stops at an actor with no parent. For
        // example, a scale of 2 inside a group scaled 0.5 gives 1.
        return parent != null ? scaleX * UiIconPaths.getWorldScaleX(parent) : scaleX;
    }

    public static float getWorldScaleY(Actor actor) {
        float scaleY = actor.getScaleY();
        Group parent = actor.getParent();
        return parent != null ? scaleY * UiIconPaths.getWorldScaleY(parent) : scaleY;
    }

    /**
     * Alpha multiplies the same way as scale. For example, 0.5 inside a parent at 0.5 shows at
     * 0.25. Only the color's alpha is used, not the other channels.
     */
    public static float getWorldAlpha(Actor actor) {
        float alpha = actor.getColor().a;
        Group parent = actor.getParent();
        return parent != null ? alpha * UiIconPaths.getWorldAlpha(parent) : alpha;
    }
    
    /**
     * Trophy art comes from the external fightpit atlas, so these paths depend on that atlas being
     * available. The case order here differs from getTrophyColor, but each tier maps
     * independently.
     */
    public static String getTrophyIconPath(ArenaTier tier) {
        switch(tier) {
        case BRONZE:
            return "external_fightpit/external_fightpit/trophy_bronze";
        case SILVER:
            return "external_fightpit/external_fightpit/trophy_silver";
        case COPPER:
            return "external_fightpit/external_fightpit/trophy_copper";
        case GOLD:
            return "external_fightpit/external_fightpit/trophy_gold";
        case PLATINUM:
            return "external_fightpit/external_fightpit/trophy_platinum";
        case CHALLENGER:
            return "external_fightpit/external_fightpit/trophy_challenger";
        // An untiered or unknown value uses the plain trophy image.
        default:
            return "external_fightpit/external_fightpit/trophy";
        }
    }

    /**
     * Each known tier gets a new Color built from a packed RGBA8888 int, so callers may change the
     * returned object without affecting later calls.
     */
    public static Color getTrophyColor(ArenaTier tier) {
        switch(tier) {
        case BRONZE:
            return new Color(-2058667777);
        case COPPER:
            return new Color(-1519762945);
        case SILVER:
            return new Color(2021161215);
        case GOLD:
            return new Color(-1904591617);
        case PLATINUM:
            return new Color(1265731839);
        case CHALLENGER:
            return new Color(-2142338049);
        // This is the shared entry from the libGDX Colors registry, unlike the fresh instances
        // above, so a caller that changes it changes "black" for every later lookup.
        default:
            return Colors.get("black");
        }
    }

    /**
     * Any role other than tank, support or control, including ones added later, shows the damage
     * icon.
     */
    public static String getHeroRoleIconPath(HeroRole role) {
        switch(role) {
        case TANK:
            return "base/new_hero_chooser/icon_tank";
        case SUPPORT:
            return "base/new_hero_chooser/icon_support";
        case CONTROL:
            return "base/new_hero_chooser/icon_control";
        default:
            return "base/new_hero_chooser/icon_damage";
        }
    }
    
    /**
     * A power type with no label yields an empty sequence rather than null, so callers can append
     * it directly.
     */
    public static CharSequence getAspectLabel(PowerType aspect) {
        switch(aspect) {
            case FURY:
                return UiResources.ASPECT_FURY;
            case FOCUS:
                return UiResources.ASPECT_FOCUS;
            case FINESSE:
                return UiResources.ASPECT_FINESSE;
            default:
                return "";
        }
    }

    /**
     * Any power type outside the three aspects falls back to the generic items icon from the
     * common atlas.
     */
    public static String getAspectIconPath(PowerType aspect) {
        switch(aspect) {
            case FURY:
                return "base/new_hero_chooser/aspect_fury";
            case FOCUS:
                return "base/new_hero_chooser/aspect_focus";
            case FINESSE:
                return "base/new_hero_chooser/aspect_finesse";
            default:
                return "common/common/icon_items";
        }
    }
}
