package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.buff.Buff;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.OldAlchemistSkill1;
import java.util.Set;

public final class UiIconPaths {
    private static final Set<LootItemKind> glowImages;

    /**
     * z selects the unlocked portrait (true) or the locked one (false). Unit types other than the
     * three dungeon bosses get the locked dragonkin portrait, whatever the value of z.
     */
    public static String getBossPortrait(UnitType unitType, boolean z) {
        switch (unitType) {
            case BOSS_POISON_MAGE:
                if (z) {
                    return "external_dungeon/external_dungeon/poisonmage_portrait";
                }
                return "external_dungeon/external_dungeon/poisonmage_portrait_locked";
            case BOSS_WRAITH:
                if (z) {
                    return "external_dungeon/external_dungeon/wraith_portrait";
                }
                return "external_dungeon/external_dungeon/wraith_portrait_locked";
            case BOSS_DRAGON_HEIR:
                if (z) {
                    return "external_dungeon/external_dungeon/dragonkin_portrait";
                }
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
            // Non-boss types reach this branch and share the locked dragonkin image, so an unknown
            // boss looks like a locked dragon heir.
            default:
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
        }
    }

    /**
     * Returns the portrait region for a faction boss. Several region names differ from the enum
     * constant names (DUNGEON_LORD uses DungeonMaster, FOREST_MASTER uses ForestLord), so keep the
     * mapping explicit.
     */
    public static String getFactionPortrait(FactionBossType factionBossType) {
        switch (factionBossType) {
            case DRAGON_KING:
                return "external_faction/external_faction/DragonKing";
            case DUNGEON_LORD:
                return "external_faction/external_faction/DungeonMaster";
            case ELDER_SQUID:
                return "external_faction/external_faction/ElderSquid";
            case FOREST_MASTER:
                return "external_faction/external_faction/ForestLord";
            case GRAND_MONARCH:
                return "external_faction/external_faction/GrandMonarch";
            case GREAT_APE:
                return "external_faction/external_faction/GreatApe";
            case MAGMA_BARON:
                return "external_faction/external_faction/MagmaBaron";
            case NIGHT_MARE:
                return "external_faction/external_faction/NightMare";
            case SEA_CZAR:
                return "external_faction/external_faction/SeaCzar";
            case SHRINE_GODDESS:
                return "external_faction/external_faction/ShrineGoddess";
            case SKY_JUDGE:
                return "external_faction/external_faction/SkyJudge";
            case SYLVAN_QUEEN:
                return "external_faction/external_faction/SylvanQueen";
            // Unlisted faction bosses fall back to the locked dungeon dragonkin portrait, an image
            // from a different atlas folder.
            default:
                return "external_dungeon/external_dungeon/dragonkin_portrait_locked";
        }
    }

    /**
     * Picks the portrait region for a unit. A skin icon is used only when the external unit icons
     * atlas is loaded, the skin counts as a skin item, and SkinUtil returns a non-null icon. In
     * every other case the base portrait for the unit type is used.
     */
    public static String getGameUnitIcon(UnitData unitData) {
        // A null unit shows the current user's avatar portrait rather than an empty slot.
        if (unitData == null) {
            return getUnitPortrait(app.SupportUtils.game.getUser().getAvatar().unitType);
        }
        // If the atlas is not loaded, skins are ignored, because skin icons are looked up only
        // after this check succeeds.
        if (!loadDynamicUi("ui/external_unit_icons.atlas", true)) {
            return getUnitPortrait(unitData.getType());
        }
        if (SkinUtil.isSkinItem(unitData.getSkin())) {
            String skinIcon = SkinUtil.getSkinIcon(unitData.getType(), unitData.getSkin(), true);
            // A skin item that has no icon for this unit type falls back to the base portrait.
            if (skinIcon != null) {
                return skinIcon;
            }
        }
        return getUnitPortrait(unitData.getType());
    }

    /**
     * Looks up the display data's UI region for the type. Returns "base/hero_portrait/empty_unit"
     * when the type has no display data or its display data gives no UI region, so callers never
     * receive null.
     */
    public static String getUnitPortrait(UnitType unitType) {
        String ui;
        DisplayData unitDisplay = DisplayDataUtil.getUnitDisplay(unitType);
        return (unitDisplay == null || (ui = unitDisplay.getUI(unitType)) == null) ? "base/hero_portrait/empty_unit" : ui;
    }

    /**
     * True only for loot kinds present in glowImages.
     */
    public static boolean isSpecialUnit(LootItemKind lootItemKind) {
        return glowImages.contains(lootItemKind);
    }

    /**
     * Maps an epic hero type to its gear icon region. Falls back to
     * "base/gear_state/gear_unavailable" in two cases: the external atlas is not ready for a
     * non-bundled type, or the type has no case in the mapping switch. A new epic type needs a
     * case at line 139 to get an icon. Adding it to the bundled list at line 102 only removes the
     * wait on the atlas; it does not give the type an icon.
     */
    public static String getGearEpicIcon(HeroType heroType) {
        // Icons for these types don't wait on the external items atlas.
        boolean bundled;
        // Every type listed here must also have a case in the switch at line 139 and a region
        // under "base/epic/". Otherwise it skips the atlas wait and still ends up with the
        // unavailable icon.
        switch (heroType) {
            case POISON_MAGE_EPIC:
            case DARK_MAGICAL_GIRL_EPIC:
            case WATER_ELEMENTAL_EPIC:
            case YODA_EPIC:
            case ANTIHERO_EPIC:
            case HIGHWAYMAN_EPIC:
            case VIKING_SHIELDMAIDEN_EPIC:
            case GIRL_BACK_HOME_EPIC:
            case SWASHBUCKLER_EPIC:
            case BLUE_MAGE_EPIC:
            case WORGEN_EPIC:
            case MOTHER_NATURE_EPIC:
            case NECROMANCER_EPIC:
            case PALADIN_EPIC:
            case THE_GRIZZ_EPIC:
            case UNICORN_EPIC:
            case LADY_KNIFE_FIGHTER_EPIC:
            case GRUG_EPIC:
            case WRAITH_EPIC:
            case HARDENED_MERC_EPIC:
            case VETERAN_CAPTAIN_EPIC:
            case DRAGON_HEIR_EPIC:
            case ENGINEER_EPIC:
            case MAGIC_SHREK_EPIC:
            case OWLBEAR_EPIC:
            case TWIN_TRACKERS_EPIC:
                bundled = true;
                break;
            default:
                bundled = false;
                break;
        }
        // Bundled types return without calling loadDynamicUi, so their icon never depends on the
        // external items atlas. Every other type shows the unavailable icon until loadDynamicUi
        // reports true for "ui/external_items.atlas". Because of the short-circuit, the load is
        // only requested for types outside the bundled list.
        if (bundled || loadDynamicUi("ui/external_items.atlas", true)) {
            if (heroType == null) {
                return "base/gear_state/gear_unavailable";
            }
            // Region names often differ from the enum names (MOTHER_NATURE_EPIC uses
            // WILLOW_DRUID_EPIC, for example), so entries cannot be derived from heroType.name().
            // Some types return "external_items/external_items/..." regions; these rely on the
            // external atlas being loaded, which is why none of them appear in the bundled list.
            switch (heroType) {
                case POISON_MAGE_EPIC:
                    return "base/epic/POISON_MAGE_EPIC";
                case DARK_MAGICAL_GIRL_EPIC:
                    return "base/epic/DARK_MAGICAL_GIRL_EPIC";
                case WATER_ELEMENTAL_EPIC:
                    return "base/epic/WATER_ELEMENTAL_EPIC";
                case YODA_EPIC:
                    return "base/epic/YODA_EPIC";
                case ANTIHERO_EPIC:
                    return "base/epic/ANTIHERO_EPIC";
                case HIGHWAYMAN_EPIC:
                    return "base/epic/HIGHWAYMAN_EPIC";
                case VIKING_SHIELDMAIDEN_EPIC:
                    return "base/epic/VIKING_SHIELDMAIDEN_EPIC";
                case GIRL_BACK_HOME_EPIC:
                    return "base/epic/GIRL_BACK_HOME_EPIC";
                case SWASHBUCKLER_EPIC:
                    return "base/epic/SWASHBUCKLER_EPIC";
                case BLUE_MAGE_EPIC:
                    return "base/epic/BLUE_MAGE_EPIC";
                case WORGEN_EPIC:
                    return "base/epic/WORGEN_EPIC";
                case MOTHER_NATURE_EPIC:
                    return "base/epic/WILLOW_DRUID_EPIC";
                case NECROMANCER_EPIC:
                    return "base/epic/NECROMANCER_EPIC";
                case PALADIN_EPIC:
                    return "base/epic/LIGHT_WARDEN_EPIC";
                case THE_GRIZZ_EPIC:
                    return "base/epic/THE_GRIZZ_EPIC";
                case UNICORN_EPIC:
                    return "base/epic/SPARKLE_PONY_EPIC";
                case LADY_KNIFE_FIGHTER_EPIC:
                    return "base/epic/LADYKNIFEFIGHTER_EPIC";
                case GRUG_EPIC:
                    return "base/epic/GRUG_EPIC";
                case WRAITH_EPIC:
                    return "base/epic/GRAVE_WRAITH_EPIC";
                case HARDENED_MERC_EPIC:
                    return "base/epic/HARDENED_MERC_EPIC";
                case VETERAN_CAPTAIN_EPIC:
                    return "base/epic/VETERANCAPTAIN_EPIC";
                case DRAGON_HEIR_EPIC:
                    return "base/epic/DRAGONKIN_EPIC";
                case ENGINEER_EPIC:
                    return "base/epic/ENGINEER_EPIC";
                case MAGIC_SHREK_EPIC:
                    return "base/epic/MAGIC_SHREK_EPIC";
                case OWLBEAR_EPIC:
                    return "base/epic/OWLBEAR_EPIC";
                case TWIN_TRACKERS_EPIC:
                    return "base/epic/TWIN_TRACKERS_EPIC";
                case MAGPIE_MAGE_EPIC:
                    return "base/epic/MAGPIE__MAGE_EPIC";
                case HOLLOW_KING_EPIC:
                    return "base/epic/HOLLOWKING_EPIC";
                case EGGSECUTIONER_EPIC:
                    return "base/epic/EGGSECUTIONER_EPIC";
                case NYX_EPIC:
                    return "base/epic/DARKSORCERESS_EPIC";
                case LUMINESSA_EPIC:
                    return "base/epic/LIGHT_SORCERESS_EPIC";
                case SPROUT_EPIC:
                    return "base/epic/LEAF_BABY_EPIC";
                case ROCKTESSA_EPIC:
                    return "base/epic/EARTH_SORCERESS_EPIC";
                case GAIL_FORCE_EPIC:
                    return "base/epic/AIR_SORCERESS_EPIC";
                case PLUNGER_BOI_EPIC:
                    return "base/epic/PLUNGER_BOI_EPIC";
                case HYDRESSA_EPIC:
                    return "base/epic/WATER_SORCERESS_EPIC";
                case ELECTRESSA_EPIC:
                    return "base/epic/LIGHTNING_MAGE_EPIC";
                case GRANNY_GARDENER_EPIC:
                    return "base/epic/GRANNY_GARDENER_EPIC";
                case BRIMSTONE_EPIC:
                    return "base/epic/DEMON_LORD_EPIC";
                case VENOM_FIST_EPIC:
                    return "base/epic/SCORPION_PRINCE_EPIC";
                case CYBER_STRIKE_EPIC:
                    return "base/epic/CYBER_PUNK_NINJA_EPIC";
                case INFERNESSA_EPIC:
                    return "base/epic/FIREMAGE_EPIC";
                case SABER_TOOTH_EPIC:
                    return "base/epic/TIGER_EPIC";
                case LIL_SQUID_EPIC:
                    return "base/epic/SQUID_EPIC";
                case FIERCE_PHARAOH_EPIC:
                    return "base/epic/SHIELD_BREAKER_EPIC";
                case SOUL_COLLECTOR_EPIC:
                    return "base/epic/SOUL_COLLECTOR_EPIC";
                case BEEP_BORP_EPIC:
                    return "base/epic/ALIEN_EPIC";
                case FACELESS_ONE_EPIC:
                    return "base/epic/JINN_EPIC";
                case BROOM_GUARD_EPIC:
                    return "base/epic/JANITOR_KNIGHT_EPIC";
                case AUTOMA_TOM_EPIC:
                    return "base/epic/ROBOT_EPIC";
                case BEEATRICE_EPIC:
                    return "base/epic/BEE_EPIC";
                case DAISY_JONES_EPIC:
                    return "base/epic/PIRATE_EPIC";
                case HAIL_WHALE_EPIC:
                    return "base/epic/NARWHAL_EPIC";
                case BULL_DOZER_EPIC:
                    return "base/epic/MINOTAUR_EPIC";
                case LOUD_LARRY_EPIC:
                    return "base/epic/ELVEN_BARD_EPIC";
                case SLOW_MOE_EPIC:
                    return "base/epic/SUMO_SLOTH_EPIC";
                case TINKER_TOT_EPIC:
                    return "base/epic/DWARF_MAGE_EPIC";
                case MISCHIEVOUS_MUSE_EPIC:
                    return "base/epic/FAUN_ENCHANTRESS_EPIC";
                case AQUAMANCER_EPIC:
                    return "base/epic/WATER_MAGE_EPIC";
                case HIPSTER_HEXER_EPIC:
                    return "base/epic/BARISTA_MAGE_EPIC";
                case CARL_NIVORE_EPIC:
                    return "base/epic/SHARK_EPIC";
                case SNAIL_EPIC:
                    return "base/epic/SNAIL_EPIC";
                case GANDER_RAMSAY_EPIC:
                    return "base/epic/GOOSE_EPIC";
                case GATE_KEEPER_EPIC:
                    return "base/epic/PORTALARCHITECT_EPIC";
                case MARVELOUS_MAGNUS_EPIC:
                    return "base/epic/STAGE_MAGICIAN_EPIC";
                case GRIMELDA_REAPER_EPIC:
                    return "base/epic/GRIMELDA_REAPER_EPIC";
                case SPARKY_EPIC:
                    return "base/epic/FIRE_SPRITE_EPIC";
                case BROGUE_ROWMAN_EPIC:
                    return "base/epic/BROGUE_ROWMAN_EPIC";
                case HAPPYPOTAMUS_EPIC:
                    return "base/epic/BABY_HIPPO_EPIC";
                case TABBIGAIL_EPIC:
                    return "base/epic/TABBIGAIL_EPIC";
                case BONE_BARRON_EPIC:
                    return "base/epic/SKELLYKING2_EPIC";
                case FATHER_FOREST_EPIC:
                    return "base/epic/ENT_EPIC";
                case SASSY_SLASHER_EPIC:
                    return "base/epic/MUSKETEER_EPIC";
                case BAA_ZOOKA_EPIC:
                    return "base/epic/ROCKET_SHEEP_EPIC";
                case SHORT_STACK_EPIC:
                    return "base/epic/PANCAKES_EPIC";
                case FROST_BITER_EPIC:
                    return "base/epic/YETI_EPIC";
                case MACABRE_MEDIC_EPIC:
                    return "base/epic/PLAGUE_DOCTOR_EPIC";
                case BOUNCING_BASHER_EPIC:
                    return "base/epic/KANGAROO_EPIC";
                case QUEEN_BRUJA_EPIC:
                    return "base/epic/QUEEN_BRUJA_EPIC";
                case VALKYRIE_EPIC:
                    return "base/epic/VALKYRIE_EPIC";
                case GREEN_BANDIT_EPIC:
                    return "base/epic/BIG_GAME_HUNTER_EPIC";
                case FLINT_LOCK_EPIC:
                    return "base/epic/DEATH_NINJA_EPIC";
                case CATAPULT_DWARF_EPIC:
                    return "base/epic/CATAPULT_DWARF_EPIC";
                case DRAMA_LLAMA_EPIC:
                    return "base/epic/DRAMA_LLAMA_EPIC";
                case TUBBY_TRAVELLER_EPIC:
                    return "base/epic/PANDA_MAGE_EPIC";
                case PRIZE_FIGHTER_EPIC:
                    return "base/epic/BRAWLER_EPIC";
                case EXILED_EMPRESS_EPIC:
                    return "base/epic/VOODOO_PRINCESS_EPIC";
                case SOUL_PHOENIX_EPIC:
                    return "base/epic/HEART_PHOENIX_EPIC";
                case SHINY_SPINY_EPIC:
                    return "base/epic/GEODE_HEDGEHOG_EPIC";
                case CRIMSON_CULTIST_EPIC:
                    return "base/epic/BLOOD_MAGE_EPIC";
                case CRYSTAL_CLERIC_EPIC:
                    return "base/epic/CLERIC_EPIC";
                case HARE_RAISER_EPIC:
                    return "base/epic/VAMPIRE_BUNNY_EPIC";
                case SPROUT_PHOENIX_EPIC:
                    return "base/epic/EARTH_PHOENIX_EPIC";
                case MARROW_KING_EPIC:
                    return "base/epic/SKELETON_KING_EPIC";
                case FURMILIAR_EPIC:
                    return "base/epic/DEMON_BOOK_EPIC";
                case THE_BEAST_EPIC:
                    return "base/epic/THE_BEAST_EPIC";
                case WILE_E_COYOTE_EPIC:
                    return "base/epic/WILE_E_COYOTE_EPIC";
                case SHINING_GUARDIAN_EPIC:
                    return "base/epic/Epic_ShiningGuardian";
                case JELLY_CUBE_EPIC:
                    return "base/epic/GELATINOUS_CUBE_EPIC";
                case PESKY_PIXIE_EPIC:
                    return "base/epic/PIXIE_EPIC";
                case SILVER_SABER_EPIC:
                    return "base/epic/LEGOLASS_EPIC";
                case DRAGON_LADY_EPIC:
                    return "base/epic/WAR_BLADE_EPIC";
                case PUMBAA_EPIC:
                    return "base/epic/PUMBAA_EPIC";
                case HOUSE_EPIC:
                    return "base/epic/HOUSE_EPIC";
                case NOOB_HERO_EPIC:
                    return "base/epic/NOOB_HERO_EPIC";
                case BRUTAL_AXE_EPIC:
                    return "base/epic/DARK_GUARD_EPIC";
                case OLD_ALCHEMIST_EPIC:
                    return "base/epic/OLD_ALCHEMIST_EPIC";
                case STEAM_STROLLER_EPIC:
                    return "base/epic/BABY_MECH_EPIC";
                // Region names here are kept exactly as they stand in the atlas, including the
                // crossed phoenix names and the "PHEONIX" spelling. Changing one to match the enum
                // breaks the lookup.
                case SPARK_PHOENIX_EPIC:
                    return "external_items/external_items/SURGE_PHOENIX_EPIC";
                case MASS_DESTRUCTION_EPIC:
                    return "base/epic/MASS_DESTRUCTION_EPIC";
                case KATNISS_EPIC:
                    return "base/epic/KATNISS_EPIC";
                case HULK_EPIC:
                    return "base/epic/HULK_EPIC";
                case MAGIC_KNIGHT_EPIC:
                    return "base/epic/MAGIC_KNIGHT_EPIC";
                case SIZZLE_PHOENIX_EPIC:
                    return "external_items/external_items/SPARK_PHEONIX_EPIC";
                case WANDERING_SWORD_EPIC:
                    return "external_items/external_items/TURTLE_SAMURAI_EPIC";
                case SCARRED_BRAWLER_EPIC:
                    return "external_items/external_items/SCARRED_BRAWLER_EPIC";
                case PRINCESS_BUTTERCUP_EPIC:
                    return "external_items/external_items/PRINCESS_BUTTERCUP_EPIC";
                case WARP_MAGE_EPIC:
                    return "external_items/external_items/SORCERESS_EPIC";
                case ANCIENT_SIREN_EPIC:
                    return "external_items/external_items/SIREN_EPIC";
                case SPLASH_PHOENIX_EPIC:
                    return "external_items/external_items/SPLASH_PHOENIX_EPIC";
                case FORGOTTEN_CHAMPION_EPIC:
                    return "external_items/external_items/BIG_AND_SILENT_EPIC";
                case BRASS_MONK_EPIC:
                    return "external_items/external_items/ORB_DWARF_EPIC";
                case PANTHER_STALKER_EPIC:
                    return "external_items/external_items/PANTHER_STALKER_EPIC";
                case DRAGOON_EPIC:
                    return "external_items/external_items/VIPER_PRINCE_EPIC";
                case WISP_EPIC:
                    return "base/epic/WISP_EPIC";
                case LION_KNIGHT_EPIC:
                    return "external_items/external_items/LION_KNIGHT_EPIC";
                case SERPENT_KING_EPIC:
                    return "external_items/external_items/SERPENT_KING_EPIC";
                case TEMPEST_EPIC:
                    return "external_items/external_items/AIR_ELEMENTAL_EPIC";
                case REBEL_EPIC:
                    return "external_items/external_items/REBEL_EPIC";
                case PROFESSOR_MCGONAGALL_EPIC:
                    return "external_items/external_items/PROFESSOR_MCGONAGALL_EPIC";
                case DUMBLEDORE_EPIC:
                    return "external_items/external_items/STORM_WIZARD_EPIC";
                case ICE_BERG_EPIC:
                    return "external_items/external_items/ICEBERG_EPIC";
                case CHOSEN_ONE_EPIC:
                    return "base/epic/CHOSEN_ONE_EPIC";
                case STOICK_EPIC:
                    return "base/epic/STOICK_EPIC";
            }
        }
        // Reached when the atlas is not ready, or when heroType has no case above.
        return "base/gear_state/gear_unavailable";
    }

    /**
     * Only the old alchemist's stun-check buff has a portrait effect. Every other buff, and null,
     * gives null, so callers must handle a missing portrait.
     */
    public static EffectAtlas getAlchemistPortraitId(Buff buff) {
        return buff instanceof OldAlchemistSkill1.OldAlchemistStunCheck ? EffectAtlas.old_alchemist_skill1_redbubble_portrait : null;
    }
}
