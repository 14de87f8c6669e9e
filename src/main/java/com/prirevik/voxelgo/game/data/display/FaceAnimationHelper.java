/*
 * Supplies, for each unit type, the asset path of the texture atlas that holds its face images,
 * plus an optional table that maps face kinds to ordinals for a few types. Both tables are static
 * HashMaps filled by static initializers when the class is first loaded, so every lookup depends
 * only on those entries and on UnitAssetRegistry. getAtlasPath first tries the unit type itself as
 * a key, then the type that UnitAssetRegistry.getAssetType gives back, and returns an empty string
 * when neither is present. getMapping has no such fallback and yields null for types without a
 * custom entry; a FaceMapping then resolves a UnitFaceController.FaceType to its stored ordinal
 * through getOrdinal.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static tables and static lookup methods. Nothing here loads an atlas; it only hands
 * back a path string or a mapping object, so loading and using the result is left to the caller.
 */
public class FaceAnimationHelper {

    /**
     * Keyed by UnitType, one put per type in the block below. The atlas folder and file names
     * often differ from the enum constant, so this table is the only link between a type and its
     * face atlas. The map is public and mutable, and any code that adds or replaces an entry
     * changes what getAtlasPath returns from then on.
     */
    public static final Map<UnitType, String> FACE_ATLAS_MAP = new HashMap<UnitType, String>();

    static {
        // Each line is a plain HashMap.put, so the order of the lines does not matter, except that
        // a second put with the same key would silently replace the earlier path. A type left out
        // of this block is not an error: getAtlasPath then falls back to the registry's asset
        // type, and then to an empty string.
        FACE_ATLAS_MAP.put(UnitType.GREEN_BANDIT, "world/units/big_game_hunter/export/BigGameHunter_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FATHER_FOREST, "world/units/ent/export/Ent_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.INFERNESSA, "world/units/fire_mage/export/FireMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PLUNGER_BOI, "world/units/plunger_boi/export/PlungerBoi_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CRYSTAL_CLERIC, "world/units/cleric/export/Cleric_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WISP, "world/units/wisp/export/Wisp_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GATE_KEEPER, "world/units/portal_architect/export/PortalArchitect_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SHORT_STACK, "world/units/pancakes/export/Pancakes_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FACELESS_ONE, "world/units/jinn/export/Jinn_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_DRED_ACOLYTE, "world/units/cult_acolyte_dirty_red/export/CultAcolyteDirtyRed_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.YODA, "world/units/yoda/export/Yoda_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_BOW_MINION, "world/units/shadow_minion3/export/ShadowMinion3_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.EGGSECUTIONER, "world/units/eggsecutioner/export/Eggsecutioner_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DAISY_JONES, "world/units/pirate/export/Pirate_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_RESIST_FOCUS, "world/units/shield_minion3/export/ShieldMinion3_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.VIKING_SHIELDMAIDEN, "world/units/viking_shield_maiden/export/VikingShieldMaiden_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_RESIST_FURY, "world/units/shield_minion1/export/ShieldMinion1_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PROFESSOR_MCGONAGALL, "world/units/professor_mcgonagall/export/ProfessorMcgonagall_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SLOW_MOE, "world/units/sumo_sloth/export/SumoSloth_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ICE_BERG, "world/units/snow_hulk/export/SnowHulk_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.VENOM_FIST, "world/units/scorpion_prince/export/ScorpionPrince_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FORGOTTEN_CHAMPION, "world/units/big_and_silent/export/BigAndSilent_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPROUT, "world/units/leaf_baby/export/LeafBaby_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HOLLOW_KING, "world/units/hollow_king/export/HollowKing_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SOUL_PHOENIX, "world/units/heart_phoenix/export/HeartPhoenix_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ANCIENT_SIREN, "world/units/tentacle_siren/export/TentacleSiren_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_CLUB_MINION, "world/units/shadow_minion2/export/ShadowMinion2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BULL_DOZER, "world/units/minotaur/export/Minotaur_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WANDERING_SWORD, "world/units/turtle_samurai/export/TurtleSamurai_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.OWLBEAR, "world/units/owlbear/export/Owlbear_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SHINY_SPINY, "world/units/geode_hedgehog/export/GeodeHedgehog_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PANTHER_STALKER, "world/units/panther_stalker/export/PantherStalker_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ENGINEER, "world/units/engineer/export/Engineer_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MAGIC_KNIGHT, "world/units/magic_knight/export/MagicKnight_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BROOM_GUARD, "world/units/janitor_knight/export/JanitorKnight_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WARP_MAGE, "world/units/sorceress/export/Sorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BRIMSTONE, "world/units/demon_lord/export/DemonLord_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HOUSE, "world/units/house/export/House_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FLINT_LOCK, "world/units/death_ninja/export/DeathNinja_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BRUTAL_AXE, "world/units/dark_guard/export/DarkGuard_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_RED_ACOLYTE, "world/units/cult_acolyte_red/export/CultAcolyteRed_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SOUL_COLLECTOR, "world/units/soul_collector/export/SoulCollector_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPARK_PHOENIX, "world/units/surge_phoenix/export/SurgePhoenix_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SHINING_GUARDIAN, "world/units/shining_guardian/export/ShiningGuardian_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_BLUE_ACOLYTE, "world/units/cult_acolyte_blue/export/CultAcolyteBlue_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MOTHER_NATURE, "world/units/mother_nature/export/MotherNature_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BEEP_BORP, "world/units/alien/export/Alien_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DRAGOON, "world/units/viper_prince/export/ViperPrince_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MARVELOUS_MAGNUS, "world/units/stage_magician/export/StageMagician_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BONE_BARRON, "world/units/skeleton_king2/export/SkeletonKing2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MASS_DESTRUCTION, "world/units/mass_destruction/export/MassDestruction_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.KATNISS, "world/units/katniss2/export/Katniss2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HARE_RAISER, "world/units/vampire_bunny/export/VampireBunny_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPECIAL_TENTACLE, "world/units/tentacle/export/Tentacle_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GRUG, "world/units/grug/export/Grug_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DRAGON_LADY, "world/units/dragon_lady/export/DragonLady_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GANDER_RAMSAY, "world/units/goose/export/Goose_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.LIL_SQUID, "world/units/squid/export/Squid_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CATAPULT_DWARF, "world/units/catapult_dwarf/export/CatapultDwarf_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CARL_NIVORE, "world/units/shark/export/Shark_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GAIL_FORCE, "world/units/air_sorceress/export/AirSorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SABER_TOOTH, "world/units/tiger/export/Tiger_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DRAGON_HEIR, "world/units/dragonkin/export/Dragonkin_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PESKY_PIXIE, "world/units/pixie/export/Pixie_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NYX, "world/units/dark_sorceress/export/DarkSorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FROST_BITER, "world/units/yeti/export/Yeti_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.POISON_MAGE, "world/units/poison_mage/export/PoisonMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HAIL_WHALE, "world/units/narwhal/export/Narwhal_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DUMBLEDORE, "world/units/dumbledore/export/Dumbledore_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.VALKYRIE, "world/units/valkyrie/export/Valkyrie_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ELECTRESSA, "world/units/lightning_mage/export/LightningMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.EXILED_EMPRESS, "world/units/voodoo_princess/export/VoodooPrincess_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GRANNY_GARDENER, "world/units/granny_gardener/export/GrannyGardener_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_RESIST_FINESSE, "world/units/shield_minion2/export/ShieldMinion2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.UNICORN, "world/units/dungeon_corn/export/DungeonCorn_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NOOB_HERO, "world/units/noob_hero/export/NoobHero_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SCARRED_BRAWLER, "world/units/scarred_brawler/export/ScarredBrawler_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.AUTOMA_TOM, "world/units/robot/export/Robot_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WILE_E_COYOTE, "world/units/wile_e_coyote/export/WileECoyote_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPECIAL_TT_BLADE, "world/units/blind_fighter_blade/export/BlindFighterBlade_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPARKY, "world/units/fire_sprite/export/FireSprite_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GIRL_BACK_HOME, "world/units/girl_back_home/export/GirlBackHome_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SIZZLE_PHOENIX, "world/units/spark_phoenix/export/SparkPhoenix_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HIPSTER_HEXER, "world/units/barista_mage/export/BaristaMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BAA_ZOOKA, "world/units/rocket_sheep/export/RocketSheep_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PALADIN, "world/units/paladin/export/Paladin_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_PURPLE_ACOLYTE, "world/units/cult_acolyte_purple/export/CultAcolytePurple_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FURMILIAR, "world/units/demon_book/export/DemonBook_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MACABRE_MEDIC, "world/units/plague_doctor/export/PlagueDoctor_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DARK_MAGICAL_GIRL, "world/units/dark_magical_girl/export/DarkMagicalGirl_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPLASH_PHOENIX, "world/units/splash_phoenix/export/SplashPhoenix_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.VETERAN_CAPTAIN, "world/units/veteran_captain/export/VeteranCaptain_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.QUEEN_BRUJA, "world/units/queen_bruja/export/QueenBruja_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CRIMSON_CULTIST, "world/units/blood_mage/export/BloodMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BOUNCING_BASHER, "world/units/kangaroo/export/Kangaroo_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HIGHWAYMAN, "world/units/highwayman/export/Highwayman_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.LOUD_LARRY, "world/units/elven_bard/export/ElvenBard_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MAGPIE_MAGE, "world/units/magpie_mage/export/MagpieMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.STEAM_STROLLER, "world/units/baby_mech/export/BabyMech_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PRINCESS_BUTTERCUP, "world/units/princess_buttercup/export/PrincessButtercup_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HARDENED_MERC, "world/units/hardened_merc/export/HardenedMerc_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WORGEN, "world/units/worgen_beast/export/WorgenBeast_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.LUMINESSA, "world/units/light_sorceress/export/LightSorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CYBER_STRIKE, "world/units/cyber_punk_ninja/export/CyberPunkNinja_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.CHOSEN_ONE, "world/units/chosen_one/export/ChosenOne_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MARROW_KING, "world/units/skeleton_king/export/SkeletonKing_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.TWIN_TRACKERS, "world/units/blind_fighter_bow/export/BlindFighterBow_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BRASS_MONK, "world/units/orb_mage/export/OrbMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WRAITH, "world/units/wraith/export/Wraith_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BLUE_MAGE, "world/units/blue_mage/export/BlueMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HULK, "world/units/hulk/export/Hulk_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MAGIC_SHREK, "world/units/magic_shrek/export/MagicShrek_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.TABBIGAIL, "world/units/tabbigail/export/Tabbigail_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.TUBBY_TRAVELLER, "world/units/panda_mage/export/PandaMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_GREEN_ACOLYTE, "world/units/cult_acolyte_green/export/CultAcolyteGreen_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.THE_GRIZZ, "world/units/the_grizz/export/TheGrizz_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.JELLY_CUBE, "world/units/gelatinous_cube/export/GelatinousCube_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SILVER_SABER, "world/units/legolass/export/Legolass_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ANTIHERO, "world/units/antihero/export/Antihero_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SERPENT_KING, "world/units/serpent_king/export/SerpentKing_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.TEMPEST, "world/units/air_elemental/export/AirElemental_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HYDRESSA, "world/units/water_sorceress/export/WaterSorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SPROUT_PHOENIX, "world/units/earth_phoenix/export/EarthPhoenix_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.STOICK, "world/units/stoick/export/Stoick_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.AQUAMANCER, "world/units/water_mage/export/WaterMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.DRAMA_LLAMA, "world/units/drama_llama/export/DramaLlama_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_YELLOW_ACOLYTE, "world/units/cult_acolyte_yellow/export/CultAcolyteYellow_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.MISCHIEVOUS_MUSE, "world/units/faun_enchantress/export/FaunEnchantress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BROGUE_ROWMAN, "world/units/brogue_rowman/export/BrogueRowman_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.LADY_KNIFE_FIGHTER, "world/units/lady_knife_fighter/export/LadyKnifeFighter_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.LION_KNIGHT, "world/units/chosen_one_armor/export/ChosenOneArmor_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.BEEATRICE, "world/units/bumble_bee/export/BumbleBee_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NECROMANCER, "world/units/necromancer/export/Necromancer_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SNAIL, "world/units/snail/export/Snail_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PUMBAA, "world/units/pumbaa/export/Pumbaa_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SWASHBUCKLER, "world/units/swashbuckler/export/Swashbuckler_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.SASSY_SLASHER, "world/units/musketeer/export/Musketeer_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.GRIMELDA_REAPER, "world/units/grimelda_reaper/export/GrimeldaReaper_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.OLD_ALCHEMIST, "world/units/old_alchemist/export/OldAlchemist_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.HAPPYPOTAMUS, "world/units/baby_hippo/export/BabyHippo_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.WATER_ELEMENTAL, "world/units/water_elemental/export/WaterElemental_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.REBEL, "world/units/rebel/export/Rebel_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.TINKER_TOT, "world/units/dwarf_mage/export/DwarfMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.FIERCE_PHARAOH, "world/units/shield_breaker/export/ShieldBreaker_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.ROCKTESSA, "world/units/earth_sorceress/export/EarthSorceress_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_SLAPPY_MINION, "world/units/shadow_minion1/export/ShadowMinion1_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.PRIZE_FIGHTER, "world/units/brawler/export/Brawler_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.NPC_TURTLE_MINION, "world/units/turtle_minion/export/TurtleMinion_faceatlas.atlas");
        FACE_ATLAS_MAP.put(UnitType.THE_BEAST, "world/units/the_beast/export/TheBeast_faceatlas.atlas");
    }

    /**
     * Only types whose face atlas needs a non-standard ordinal layout are listed here. The
     * FaceMapping class comment says mappings have no defaults. Any type missing from this map
     * therefore gets null from getMapping, and the caller must handle that case itself rather than
     * expect a filled-in FaceMapping.
     */
    private final static Map<UnitType, FaceMapping> CUSTOM_FACE_MAPPING = new HashMap<UnitType, FaceMapping>();

    static {
        // All five entries pass 0 for every argument, so each face kind resolves to the same
        // ordinal for these types. For example, getMapping(UnitType.NECROMANCER).getOrdinal(HURT)
        // gives back 0, the same value as ATTACK, CHEER or DEFAULT. Each entry is its own
        // FaceMapping instance, so changing the fields of one does not affect the others.
        CUSTOM_FACE_MAPPING.put(UnitType.NECROMANCER, new FaceMapping(0, 0, 0, 0));
        CUSTOM_FACE_MAPPING.put(UnitType.SPECIAL_TENTACLE, new FaceMapping(0, 0, 0, 0));
        CUSTOM_FACE_MAPPING.put(UnitType.SHINING_GUARDIAN, new FaceMapping(0, 0, 0, 0));
        CUSTOM_FACE_MAPPING.put(UnitType.JELLY_CUBE, new FaceMapping(0, 0, 0, 0));
        CUSTOM_FACE_MAPPING.put(UnitType.SHORT_STACK, new FaceMapping(0, 0, 0, 0));
    }

    /**
     * Resolves the face atlas path in two steps and never returns null. A type with its own entry,
     * such as UnitType.WISP, is answered by the first get. A type without an entry is passed
     * through UnitAssetRegistry.getAssetType, and that type's entry is used if it has one. Only
     * when both lookups miss does the caller get the empty string.
     */
    public static String getAtlasPath(UnitType unitType) {
        // The direct lookup comes first, so an entry for the exact type always wins over whatever
        // the registry maps it to.
        String path = FACE_ATLAS_MAP.get(unitType);
        if (path != null) {
            return path;
        } else {
            // Reached only when the type has no entry of its own. This lets a type reuse another
            // type's atlas without a duplicate line in the static block: the registry's answer is
            // used as a second key into the same map. If the registry's answer is also missing
            // from the map, control falls out of this branch to the empty-string return.
            path = FACE_ATLAS_MAP.get(UnitAssetRegistry.getAssetType(unitType));
            if (path != null) {
                return path;
            }
        }

        // Callers receive an empty string instead of null when no atlas is known, so they can test
        // the result without a null check but must not treat it as a valid path.
        return "";
    }

    /**
     * Unlike getAtlasPath, this does a single direct lookup with no UnitAssetRegistry fallback, so
     * a type that borrows another type's atlas does not borrow its custom mapping. It returns the
     * shared instance stored in the map, or null when the type has none.
     */
    public static FaceMapping getMapping(UnitType unitType) {
        return CUSTOM_FACE_MAPPING.get(unitType);
    }

    /**
     * Maps each available face to a face ordinal. Has no defaults and holds custom mappings for faces that require it
     */
    public static class FaceMapping {

        /**
         * These fields are public and not final, and getMapping hands out the stored instance
         * itself. A caller that writes to one of them therefore changes the ordinal seen by every
         * later lookup for that unit type.
         */
        public int attackOrdinal;
        public int cheerOrdinal;
        public int defaultOrdinal;
        public int hurtOrdinal;

        /**
         * The arguments are taken in the order attack, cheer, default, hurt. Swapping two of them
         * compiles without complaint but makes the wrong face show for those two kinds.
         */
        public FaceMapping(int attackOrdinal, int cheerOrdinal, int defaultOrdinal, int hurtOrdinal) {
            this.attackOrdinal = attackOrdinal;
            this.cheerOrdinal = cheerOrdinal;
            this.defaultOrdinal = defaultOrdinal;
            this.hurtOrdinal = hurtOrdinal;
        }

        /**
         * Turns a face kind into the ordinal stored for it by switching on the enum constant, with
         * one case per field. Each case returns directly, so there is no fall-through between
         * cases.
         */
        public int getOrdinal(UnitFaceController.FaceType faceType) {
            // A switch on a null enum value throws NullPointerException, so faceType must not be
            // null.
            switch (faceType) {
                case ATTACK:
                    return attackOrdinal;
                case CHEER:
                    return cheerOrdinal;
                case DEFAULT:
                    return defaultOrdinal;
                case HURT:
                    return hurtOrdinal;
            }
            // Reached only for a FaceType constant that matches none of the four cases above. The
            // -1 marks that no ordinal is stored for that kind, and callers must not use it as an
            // index.
            return -1;
        }
    }
}
