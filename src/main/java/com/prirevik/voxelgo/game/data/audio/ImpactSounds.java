/*
 * Builds static tables that link abilities and unit types to sound names, and offers helpers to
 * pick, scale, throttle, preload and release those sounds. The first static block fills
 * impactSoundNames and allSoundNames through registerImpact, which copies each entry to every unit
 * type that shares the registering type's assets. The second block indexes every sound known to
 * FrameSequences under the unit type whose asset name prefixes it. Both blocks run once, in
 * textual order, when the class is initialized, so each collection field must stay declared above
 * the block that fills it. The preload and unload methods read that index to require or release
 * Sound assets on a BaseScreen, and handleAnimationEvent turns a play_audio animation event into a
 * dispatched effect event carrying the sound's path.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.assets.UnitAssetRegistry;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImpactSounds {

    private static final Log LOG = LogFactory.getLog(ImpactSounds.class);

    /**
     * Map of ability type to impact sound.
     */
    public static final Map<AbilityType, String> impactSoundNames = new HashMap<>();

    /**
     * List of all sounds that are tied to any impact.
     */
    public static final Array<String> allSoundNames = new Array<>();

    /**
     * Records one ability-to-sound link for unitType and for every other unit type that reuses
     * unitType's assets. It also adds the sound, or the group of names behind it, to
     * allSoundNames. It must only be called after both public collections are initialized, which
     * their position above the static block guarantees.
     */
    private static void registerImpact(UnitType unitType, AbilityType abilityType, String soundName) {
        // A later call for the same ability overwrites this entry. SPARK_PHOENIX_2 is registered
        // three times below, so the map keeps only its last sound, while allSoundNames still
        // receives all three.
        impactSoundNames.put(abilityType, soundName);

        // Iterate over the known types and fill in causes for any of them that use the same asset
        for (UnitType unit : UnitType.getValues()) {
            // The registering type was handled by the put above; rewriting its own name would only
            // produce the same key again.
            if (unit == unitType) {
                continue;
            }
            // Only types whose asset type is unitType get a derived entry, so a type with its own
            // assets keeps its own registrations.
            if (UnitAssetRegistry.getAssetType(unit) == unitType) {
                // The registering type's name is replaced inside the ability's name. For example,
                // if a type SKIN uses REBEL's assets, REBEL_1 becomes SKIN_1. When the ability
                // name does not contain the unit type's name, as with WARP_MAGE_0 under
                // TWIN_TRACKERS, the string is unchanged. A null result means no derived entry is
                // added.
                AbilityType derivedType = AdNetwork.tryValueOf(AbilityType.class, abilityType.name().replace(unitType.name(), unit.name()), null);
                if (derivedType != null) {
                    impactSoundNames.put(derivedType, soundName);
                }
            }
        }

        // When FrameSequences knows a group for this name, its members are listed instead of the
        // name itself. Nothing here removes duplicates, so a sound registered twice, such as
        // highwayman_attack_impact_1, appears twice in allSoundNames.
        List<String> variantNames = FrameSequences.getGroup(soundName);
        if (variantNames != null) {
            for (String variantName : variantNames) {
                allSoundNames.add(variantName);
            }
        } else {
            allSoundNames.add(soundName);
        }
    }

    static {
        // DARK MAGICAL GIRL
        registerImpact(UnitType.DARK_MAGICAL_GIRL, AbilityType.DARK_MAGICAL_GIRL_0, "dark_magical_girl_attack_impact_1");
        // Each ability of a unit gets its own call; abilities without a call have no entry in
        // impactSoundNames.
        registerImpact(UnitType.DARK_MAGICAL_GIRL, AbilityType.DARK_MAGICAL_GIRL_1, "dark_magical_girl_skill1_impact");
        registerImpact(UnitType.DARK_MAGICAL_GIRL, AbilityType.DARK_MAGICAL_GIRL_2, "dark_magical_girl_skill2_impact_1");

        // PROFESSOR MCGONAGALL
        registerImpact(UnitType.PROFESSOR_MCGONAGALL, AbilityType.PROFESSOR_MCGONAGALL_0, "professor_mcgonagall_attack_impact");

        // MOTHER NATURE
        registerImpact(UnitType.MOTHER_NATURE, AbilityType.MOTHER_NATURE_0, "mother_nature_attack_impact");
        registerImpact(UnitType.MOTHER_NATURE, AbilityType.MOTHER_NATURE_1, "mother_nature_skill2_impact");

        // NECROMANCER
        registerImpact(UnitType.NECROMANCER, AbilityType.NECROMANCER_0, "necromancer_attack_impact");
        registerImpact(UnitType.NECROMANCER, AbilityType.NECROMANCER_1, "necromancer_skill2_impact");

        // YODA
        registerImpact(UnitType.YODA, AbilityType.YODA_0, "yoda_attack_impact");

        // CHOSEN ONE
        registerImpact(UnitType.CHOSEN_ONE, AbilityType.CHOSEN_ONE_0, "chosen_one_attack_impact");
        registerImpact(UnitType.CHOSEN_ONE, AbilityType.CHOSEN_ONE_1, "chosen_one_skill1_impact");

        // MASS DESTRUCTION
        registerImpact(UnitType.MASS_DESTRUCTION, AbilityType.MASS_DESTRUCTION_0, "mass_destruction_attack_impact");

        // DUMBLEDORE
        registerImpact(UnitType.DUMBLEDORE, AbilityType.DUMBLEDORE_0, "dumbledore_attack_impact");
        registerImpact(UnitType.DUMBLEDORE, AbilityType.DUMBLEDORE_2, "dumbledore_skill2_impact");

        // PRINCESS BUTTERCUP
        registerImpact(UnitType.PRINCESS_BUTTERCUP, AbilityType.PRINCESS_BUTTERCUP_0, "princess_buttercup_attack_impact");
        registerImpact(UnitType.PRINCESS_BUTTERCUP, AbilityType.PRINCESS_BUTTERCUP_1, "princess_buttercup_skill1_impact");
        registerImpact(UnitType.PRINCESS_BUTTERCUP, AbilityType.PRINCESS_BUTTERCUP_2, "princess_buttercup_skill2_impact_1");

        // HIGHWAYMAN
        registerImpact(UnitType.HIGHWAYMAN, AbilityType.HIGHWAYMAN_0, "highwayman_attack_impact_1");
        // Two abilities may share one sound: HIGHWAYMAN_0 and HIGHWAYMAN_1 both map to the same
        // name.
        registerImpact(UnitType.HIGHWAYMAN, AbilityType.HIGHWAYMAN_1, "highwayman_attack_impact_1");
        registerImpact(UnitType.HIGHWAYMAN, AbilityType.HIGHWAYMAN_2, "highwayman_skill2_impact");

        // VETERAN CAPTAIN
        registerImpact(UnitType.VETERAN_CAPTAIN, AbilityType.VETERAN_CAPTAIN_0, "veteran_captain_attack_impact");
        registerImpact(UnitType.VETERAN_CAPTAIN, AbilityType.VETERAN_CAPTAIN_1, "veteran_captain_skill1_impact");
        registerImpact(UnitType.VETERAN_CAPTAIN, AbilityType.VETERAN_CAPTAIN_2, "veteran_captain_skill2_impact");

        // ANTIHERO
        registerImpact(UnitType.ANTIHERO, AbilityType.ANTIHERO_0, "antihero_attack_impact");
        registerImpact(UnitType.ANTIHERO, AbilityType.ANTIHERO_1, "antihero_skill1_impact");
        registerImpact(UnitType.ANTIHERO, AbilityType.ANTIHERO_2, "antihero_skill2_impact");

        // NOOB HERO
        registerImpact(UnitType.NOOB_HERO, AbilityType.NOOB_HERO_1, "noob_hero_skill1_impact");
        registerImpact(UnitType.NOOB_HERO, AbilityType.NOOB_HERO_2, "noob_hero_skill2_glassmagic");

        // REBEL
        registerImpact(UnitType.REBEL, AbilityType.REBEL_0, "rebel_attack_impact_1");
        registerImpact(UnitType.REBEL, AbilityType.REBEL_1, "rebel_skill1_impact_1");
        registerImpact(UnitType.REBEL, AbilityType.REBEL_2, "rebel_skill2_impact_1");

        // ENGINEER
        registerImpact(UnitType.ENGINEER, AbilityType.ENGINEER_0, "engineer_attack_impact");
        registerImpact(UnitType.ENGINEER, AbilityType.ENGINEER_2, "engineer_skill2_impact");

        // GIRL BACK HOME
        registerImpact(UnitType.GIRL_BACK_HOME, AbilityType.GIRL_BACK_HOME_2, "girl_back_home_skill2_impact");

        // BLUE MAGE
        registerImpact(UnitType.BLUE_MAGE, AbilityType.BLUE_MAGE_0, "blue_mage_attack_impact");

        // WILE_E_COYOTE
        registerImpact(UnitType.WILE_E_COYOTE, AbilityType.WILE_E_COYOTE_0, "wile_e_coyote_attack_impact");
        registerImpact(UnitType.WILE_E_COYOTE, AbilityType.WILE_E_COYOTE_2, "wile_e_coyote_skill2_impact");

        // NPC_BOW_MINION
        registerImpact(UnitType.NPC_BOW_MINION, AbilityType.NPC_BOW_MINION_0, "shadow_minion3_attack_impact");

        // Various NPC minions
        registerImpact(UnitType.NPC_BLUE_ACOLYTE, AbilityType.NPC_BLUE_ACOLYTE_0, "cult_acolyte_blue_attack_impact");
        // Each acolyte colour is a separate unit type, so each gets its own call rather than
        // relying on the asset-sharing copy in registerImpact.
        registerImpact(UnitType.NPC_DRED_ACOLYTE, AbilityType.NPC_DRED_ACOLYTE_0, "cult_acolyte_dirty_red_attack_impact");
        registerImpact(UnitType.NPC_GREEN_ACOLYTE, AbilityType.NPC_GREEN_ACOLYTE_0, "cult_acolyte_green_attack_impact");
        registerImpact(UnitType.NPC_PURPLE_ACOLYTE, AbilityType.NPC_PURPLE_ACOLYTE_0, "cult_acolyte_purple_attack_impact");
        registerImpact(UnitType.NPC_RED_ACOLYTE, AbilityType.NPC_RED_ACOLYTE_0, "cult_acolyte_red_attack_impact");
        registerImpact(UnitType.NPC_YELLOW_ACOLYTE, AbilityType.NPC_YELLOW_ACOLYTE_0, "cult_acolyte_yellow_attack_impact");

        // WATER_ELEMENTAL
        registerImpact(UnitType.WATER_ELEMENTAL, AbilityType.WATER_ELEMENTAL_0, "water_elemental_attack_impact");
        registerImpact(UnitType.WATER_ELEMENTAL, AbilityType.WATER_ELEMENTAL_1, "water_elemental_skill1_impact");

        // HARDENED_MERC
        registerImpact(UnitType.HARDENED_MERC, AbilityType.HARDENED_MERC_0, "hardened_merc_attack_impact_1");
        registerImpact(UnitType.HARDENED_MERC, AbilityType.HARDENED_MERC_1, "hardened_merc_skill1_impact");
        registerImpact(UnitType.HARDENED_MERC, AbilityType.HARDENED_MERC_2, "hardened_merc_skill2_impact_1");

        // THE GRIZZ
        registerImpact(UnitType.THE_GRIZZ, AbilityType.THE_GRIZZ_2, "the_grizz_skill2_run_impact");

        // WRAITH
        registerImpact(UnitType.WRAITH, AbilityType.WRAITH_0, "wraith_attack_impact");

        // POISON MAGE
        registerImpact(UnitType.POISON_MAGE, AbilityType.POISON_MAGE_0, "poison_mage_attack_impact");
        registerImpact(UnitType.POISON_MAGE, AbilityType.POISON_MAGE_1, "poison_mage_skill1_impact");
        registerImpact(UnitType.POISON_MAGE, AbilityType.POISON_MAGE_2, "poison_mage_skill_impact");

        // PUMBAA
        registerImpact(UnitType.PUMBAA, AbilityType.PUMBAA_0, "pumbaa_attack_impact");

        // WISP
        registerImpact(UnitType.WISP, AbilityType.WISP_1, "wisp_skill1_hit");

        // UNICORN
        registerImpact(UnitType.UNICORN, AbilityType.UNICORN_0, "dungeon_corn_attack_impact_1");
        registerImpact(UnitType.UNICORN, AbilityType.UNICORN_1, "dungeon_corn_skill1_rain");

        // TWIN_TRACKERS
        registerImpact(UnitType.TWIN_TRACKERS, AbilityType.TWIN_TRACKERS_BOW_0, "blind_fighter_bow_attack_impact");
        registerImpact(UnitType.TWIN_TRACKERS, AbilityType.TWIN_TRACKERS_BOW_1, "blind_fighter_bow_skill1_impact");
        // These ability names do not contain TWIN_TRACKERS, so the rewrite in registerImpact
        // leaves them unchanged for any type that shares TWIN_TRACKERS's assets.
        registerImpact(UnitType.TWIN_TRACKERS, AbilityType.WARP_MAGE_0, "sorceress_attack_impact");
        registerImpact(UnitType.TWIN_TRACKERS, AbilityType.WARP_MAGE_1, "sorceress_commonskill_impact");

        // DRAGON_HEIR
        registerImpact(UnitType.DRAGON_HEIR, AbilityType.DRAGON_HEIR_0, "dragonkin_ranged_attack_impact");
        registerImpact(UnitType.DRAGON_HEIR, AbilityType.DRAGON_HEIR_1, "dragonkin_skill1_impact");

        // LION_KNIGHT
        registerImpact(UnitType.LION_KNIGHT, AbilityType.LION_KNIGHT_1, "chosen_one_armor_skill1_impact_1");

        // SERPENT_KING
        registerImpact(UnitType.SERPENT_KING, AbilityType.SERPENT_KING_0, "serpent_king_attack_impact");

        // TEMPEST
        registerImpact(UnitType.TEMPEST, AbilityType.TEMPEST_0, "air_elemental_attack_impact");
        registerImpact(UnitType.TEMPEST, AbilityType.TEMPEST_1, "air_elemental_skill1_impact");

        // DRAGOON
        registerImpact(UnitType.DRAGOON, AbilityType.DRAGOON_1, "viper_prince_skill1_impact_1");

        // FORGOTTEN_CHAMPION
        registerImpact(UnitType.FORGOTTEN_CHAMPION, AbilityType.FORGOTTEN_CHAMPION_2, "big_and_silent_skill2_impact");

        // BRASS_MONK
        registerImpact(UnitType.BRASS_MONK, AbilityType.BRASS_MONK_0, "orb_mage_attack_boom");
        registerImpact(UnitType.BRASS_MONK, AbilityType.BRASS_MONK_1, "orb_mage_skill1_boom");
        registerImpact(UnitType.BRASS_MONK, AbilityType.BRASS_MONK_2, "orb_mage_skill2_boom");

        // ANCIENT_SIREN
        registerImpact(UnitType.ANCIENT_SIREN, AbilityType.ANCIENT_SIREN_0, "tentacle_siren_attack_impact");
        registerImpact(UnitType.ANCIENT_SIREN, AbilityType.ANCIENT_SIREN_2, "tentacle_siren_skill2_impact");

        // SPECIAL_TENTACLE
        registerImpact(UnitType.SPECIAL_TENTACLE, AbilityType.SPECIAL_TENTACLE_0, "tentacle_attack_impact");
        registerImpact(UnitType.SPECIAL_TENTACLE, AbilityType.SPECIAL_TENTACLE_1, "tentacle_skill1_impact");

        // SPLASH_PHOENIX
        registerImpact(UnitType.SPLASH_PHOENIX, AbilityType.SPLASH_PHOENIX_0, "splash_phoenix_attack_impact");
        registerImpact(UnitType.SPLASH_PHOENIX, AbilityType.SPLASH_PHOENIX_1, "splash_phoenix_skill1_impact_1");
        registerImpact(UnitType.SPLASH_PHOENIX, AbilityType.SPLASH_PHOENIX_2, "splash_phoenix_skill2_pop_a");

        // SPARK_PHOENIX
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_0, "surge_phoenix_attack_impact");
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_2, "surge_phoenix_skill2_impact");
        // This and the next call overwrite SPARK_PHOENIX_2's map entry, so lookups return the
        // contact sound. All three names still reach allSoundNames.
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_2, "surge_phoenix_skill2_970_orbs_a");
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_2, "surge_phoenix_skill2_contact");
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_1, "surge_phoenix_skill1_impact_a");
        // A gear ability reuses the base skill's sound under its own key.
        registerImpact(UnitType.SPARK_PHOENIX, AbilityType.SPARK_PHOENIX_GEAR_1, "surge_phoenix_skill1_impact_a");

        // SIZZLE_PHOENIX
        registerImpact(UnitType.SIZZLE_PHOENIX, AbilityType.SIZZLE_PHOENIX_0, "spark_phoenix_attack_impact");
        registerImpact(UnitType.SIZZLE_PHOENIX, AbilityType.SIZZLE_PHOENIX_1, "spark_phoenix_skill1_impact");
        registerImpact(UnitType.SIZZLE_PHOENIX, AbilityType.SIZZLE_PHOENIX_2, "spark_phoenix_skill2_impact");

        // NPC_TENTACLE_RANGED
        registerImpact(UnitType.NPC_TENTACLE_RANGED, AbilityType.NPC_TENTACLE_RANGED_0, "tentacle_attack_impact");

        // DAMAGE_ORB
        registerImpact(UnitType.DAMAGE_ORB, AbilityType.DAMAGE_ORB_0, "damage_orb_impact");

        // KATNISS
        registerImpact(UnitType.KATNISS, AbilityType.KATNISS_0, "katniss2_attack_impact");
        registerImpact(UnitType.KATNISS, AbilityType.KATNISS_1, "katniss2_skill1_impact");
        registerImpact(UnitType.KATNISS, AbilityType.KATNISS_2, "katniss2_skill2_impact");

        // STEAM_STROLLER
        registerImpact(UnitType.STEAM_STROLLER, AbilityType.STEAM_STROLLER_0, "baby_mech_attack_impact_1");
        registerImpact(UnitType.STEAM_STROLLER, AbilityType.STEAM_STROLLER_1, "baby_mech_skill1_impact_1");
        registerImpact(UnitType.STEAM_STROLLER, AbilityType.STEAM_STROLLER_2, "baby_mech_skill2_impact");

        // OLD_ALCHEMIST
        registerImpact(UnitType.OLD_ALCHEMIST, AbilityType.OLD_ALCHEMIST_0, "old_alchemist_impact");
        registerImpact(UnitType.OLD_ALCHEMIST, AbilityType.OLD_ALCHEMIST_1, "old_alchemist_skill2_impact");
        // OLD_ALCHEMIST_1 and OLD_ALCHEMIST_2 resolve to the same sound name.
        registerImpact(UnitType.OLD_ALCHEMIST, AbilityType.OLD_ALCHEMIST_2, "old_alchemist_skill2_impact");

        // PESKY_PIXIE
        registerImpact(UnitType.PESKY_PIXIE, AbilityType.PESKY_PIXIE_0, "pixie_attack_impact");
        registerImpact(UnitType.PESKY_PIXIE, AbilityType.PESKY_PIXIE_1, "pixie_skill_impact");

        // JELLY_CUBE
        registerImpact(UnitType.JELLY_CUBE, AbilityType.JELLY_CUBE_1, "gelatinous_cube_skill_impact");

        // FURMILIAR
        registerImpact(UnitType.FURMILIAR, AbilityType.FURMILIAR_0, "demon_book_attack_impact");
        registerImpact(UnitType.FURMILIAR, AbilityType.FURMILIAR_1, "demon_book_skill1_impact");

        // MARROW_KING
        registerImpact(UnitType.MARROW_KING, AbilityType.MARROW_KING_1, "skeleton_king_skill1_impact");
        registerImpact(UnitType.MARROW_KING, AbilityType.MARROW_KING_2, "skeleton_king_skill2_impact");

        // CRYSTAL_CLERIC
        registerImpact(UnitType.CRYSTAL_CLERIC, AbilityType.CRYSTAL_CLERIC_0, "cleric_attack_impact");

        // HARE_RAISER
        registerImpact(UnitType.HARE_RAISER, AbilityType.HARE_RAISER_0, "vampire_bunny_attack_impact");
        registerImpact(UnitType.HARE_RAISER, AbilityType.HARE_RAISER_1, "vampire_bunny_skill1_impact");

        // SHINY_SPINY
        registerImpact(UnitType.SHINY_SPINY, AbilityType.SHINY_SPINY_0, "geode_hedgehog_attack_impact");
        registerImpact(UnitType.SHINY_SPINY, AbilityType.SHINY_SPINY_1, "geode_hedgehog_skill1_impact_1");
        registerImpact(UnitType.SHINY_SPINY, AbilityType.SHINY_SPINY_2, "geode_hedgehog_skill2_impact");

        // CRIMSON_CULTIST
        registerImpact(UnitType.CRIMSON_CULTIST, AbilityType.CRIMSON_CULTIST_0, "blood_mage_attack_impact");
        registerImpact(UnitType.CRIMSON_CULTIST, AbilityType.CRIMSON_CULTIST_2, "blood_mage_skill2_impact_1");

        // SOUL_PHOENIX
        registerImpact(UnitType.SOUL_PHOENIX, AbilityType.SOUL_PHOENIX_1, "heart_phoenix_skill1_impact");

        // TUBBY_TRAVELLER
        registerImpact(UnitType.TUBBY_TRAVELLER, AbilityType.TUBBY_TRAVELLER_1, "panda_mage_skill1_impact");
        registerImpact(UnitType.TUBBY_TRAVELLER, AbilityType.TUBBY_TRAVELLER_2, "panda_mage_skill2_impact");

        // DRAMA_LLAMA
        registerImpact(UnitType.DRAMA_LLAMA, AbilityType.DRAMA_LLAMA_0, "drama_llama_attack_impact");

        // VALKYRIE
        registerImpact(UnitType.VALKYRIE, AbilityType.VALKYRIE_2, "valkyrie_skill2_impact");

        // GREEN_BANDIT
        registerImpact(UnitType.GREEN_BANDIT, AbilityType.GREEN_BANDIT_0, "big_game_hunter_attack_impact");
        registerImpact(UnitType.GREEN_BANDIT, AbilityType.GREEN_BANDIT_2, "big_game_hunter_skill2_hit_1");

        // FLINT_LOCK
        registerImpact(UnitType.FLINT_LOCK, AbilityType.FLINT_LOCK_0, "death_ninja_attack_impact");
        registerImpact(UnitType.FLINT_LOCK, AbilityType.FLINT_LOCK_1, "death_ninja_skill1_impact_1");
        registerImpact(UnitType.FLINT_LOCK, AbilityType.FLINT_LOCK_2, "death_ninja_skill2_impact");

        // CATAPULT_DWARF
        registerImpact(UnitType.CATAPULT_DWARF, AbilityType.CATAPULT_DWARF_0, "catapult_dwarf_attack_impact");
        registerImpact(UnitType.CATAPULT_DWARF, AbilityType.CATAPULT_DWARF_1, "catapult_dwarf_skill1_impact");
        registerImpact(UnitType.CATAPULT_DWARF, AbilityType.CATAPULT_DWARF_2, "catapult_dwarf_skill2_impact");

        // MACABRE MEDIC
        registerImpact(UnitType.MACABRE_MEDIC, AbilityType.MACABRE_MEDIC_0, "plague_doctor_attack_impact");
        registerImpact(UnitType.MACABRE_MEDIC, AbilityType.MACABRE_MEDIC_2, "plague_doctor_skill2_impact");

        // BOUNCING BASHER
        registerImpact(UnitType.BOUNCING_BASHER, AbilityType.BOUNCING_BASHER_1, "kangaroo_skill1_kick");

        // QUEEN_BRUJA
        registerImpact(UnitType.QUEEN_BRUJA, AbilityType.QUEEN_BRUJA_0, "queen_bruja_attack_impact");

        // Short Stack
        registerImpact(UnitType.SHORT_STACK, AbilityType.SHORT_STACK_1, "pancakes_skill1_impact");
        registerImpact(UnitType.SHORT_STACK, AbilityType.SHORT_STACK_2, "pancakes_skill2_impact");

        // BAA ZOOKA
        registerImpact(UnitType.BAA_ZOOKA, AbilityType.BAA_ZOOKA_0, "rocket_sheep_attack_impact");
        registerImpact(UnitType.BAA_ZOOKA, AbilityType.BAA_ZOOKA_1, "rocket_sheep_skill1_impact");

        // Father Forest
        registerImpact(UnitType.FATHER_FOREST, AbilityType.FATHER_FOREST_1, "ent_skill1_impact");

        // TABBIGAIL
        registerImpact(UnitType.TABBIGAIL, AbilityType.TABBIGAIL_0, "tabbigail_attack_impact");
        registerImpact(UnitType.TABBIGAIL, AbilityType.TABBIGAIL_1, "tabbigail_skill1_impact");

        // Hippo
        registerImpact(UnitType.HAPPYPOTAMUS, AbilityType.HAPPYPOTAMUS_0, "baby_hippo_attack_impact");

        // GRIMELDA REAPER
        registerImpact(UnitType.GRIMELDA_REAPER, AbilityType.GRIMELDA_REAPER_1, "grimelda_reaper_skill1_impact");

        // MARVELOUS_MAGNUS
        registerImpact(UnitType.MARVELOUS_MAGNUS, AbilityType.MARVELOUS_MAGNUS_0, "stage_magician_attack_impact");
        registerImpact(UnitType.MARVELOUS_MAGNUS, AbilityType.MARVELOUS_MAGNUS_1, "stage_magician_skill1_impact");

        // Snail
        registerImpact(UnitType.SNAIL, AbilityType.SNAIL_2, "snail_skill2_impact");

        // Goose
        registerImpact(UnitType.GANDER_RAMSAY, AbilityType.GANDER_RAMSAY_0, "goose_attack_impact");

        // GATE KEEPER
        registerImpact(UnitType.GATE_KEEPER, AbilityType.GATE_KEEPER_0, "portal_architect_attack_impact");
        registerImpact(UnitType.GATE_KEEPER, AbilityType.GATE_KEEPER_1, "portal_architect_skill1_impact");
        registerImpact(UnitType.GATE_KEEPER, AbilityType.GATE_KEEPER_2, "portal_architect_skill2_portal_impact");

        // AQUAMANCER
        registerImpact(UnitType.AQUAMANCER, AbilityType.AQUAMANCER_0, "water_mage_attack_impact");
        registerImpact(UnitType.AQUAMANCER, AbilityType.AQUAMANCER_1, "water_mage_skill1_splash");

        // HIPSTER_HEXER
        registerImpact(UnitType.HIPSTER_HEXER, AbilityType.HIPSTER_HEXER_0, "barista_mage_attack_impact");
        registerImpact(UnitType.HIPSTER_HEXER, AbilityType.HIPSTER_HEXER_1, "barista_mage_skill1_impact");
        registerImpact(UnitType.HIPSTER_HEXER, AbilityType.HIPSTER_HEXER_2, "barista_mage_skill2_impact");

        // MISCHIEVOUS_MUSE
        registerImpact(UnitType.MISCHIEVOUS_MUSE, AbilityType.MISCHIEVOUS_MUSE_0, "faun_enchantress_attack_impact");
        registerImpact(UnitType.MISCHIEVOUS_MUSE, AbilityType.MISCHIEVOUS_MUSE_1, "faun_enchantress_skill1_impact");

        // TINKER_TOT
        registerImpact(UnitType.TINKER_TOT, AbilityType.TINKER_TOT_0, "dwarf_mage_attack_impact");
        registerImpact(UnitType.TINKER_TOT, AbilityType.TINKER_TOT_1, "dwarf_mage_skill1_impact");
        registerImpact(UnitType.TINKER_TOT, AbilityType.TINKER_TOT_2, "dwarf_mage_skill2_impact");

        // LOUD_LARRY
        registerImpact(UnitType.LOUD_LARRY, AbilityType.LOUD_LARRY_0, "elven_bard_attack_impact");

        // HAIL_WHALE
        registerImpact(UnitType.HAIL_WHALE, AbilityType.HAIL_WHALE_0, "narwhal_attack_impact");
        registerImpact(UnitType.HAIL_WHALE, AbilityType.HAIL_WHALE_1, "narwhal_skill1_impact");
        registerImpact(UnitType.HAIL_WHALE, AbilityType.HAIL_WHALE_2, "narwhal_skill2_shards");

        // BULL_DOZER
        registerImpact(UnitType.BULL_DOZER, AbilityType.BULL_DOZER_2, "minotaur_skill2_buff");

        // BEEATRICE
        registerImpact(UnitType.BEEATRICE, AbilityType.BEEATRICE_0, "bumblebee_attack_impact");
        registerImpact(UnitType.BEEATRICE, AbilityType.BEEATRICE_1, "bumblebee_skill1_pollen");
        registerImpact(UnitType.BEEATRICE, AbilityType.BEEATRICE_2, "bumblebee_skill2_impact");

        // DAISY_JONES
        registerImpact(UnitType.DAISY_JONES, AbilityType.DAISY_JONES_1, "pirate_skill1_impact");
        registerImpact(UnitType.DAISY_JONES, AbilityType.DAISY_JONES_2, "pirate_skill2_impact");

        // FACELESS_ONE
        registerImpact(UnitType.FACELESS_ONE, AbilityType.FACELESS_ONE_0, "jinn_attack_impact");

        // BEEP_BORP
        registerImpact(UnitType.BEEP_BORP, AbilityType.BEEP_BORP_0, "alien_attack_impact");
        registerImpact(UnitType.BEEP_BORP, AbilityType.BEEP_BORP_2, "alien_skill2_impact");

        // BROOM_GUARD
        registerImpact(UnitType.BROOM_GUARD, AbilityType.BROOM_GUARD_0, "janitor_knight_attack_impact");
        registerImpact(UnitType.BROOM_GUARD, AbilityType.BROOM_GUARD_1, "janitor_knight_skill1_impact");

        // FIERCE_PHARAOH
        registerImpact(UnitType.FIERCE_PHARAOH, AbilityType.FIERCE_PHARAOH_0, "shield_breaker_attack_impact");

        // SOUL_COLLECTOR
        registerImpact(UnitType.SOUL_COLLECTOR, AbilityType.SOUL_COLLECTOR_0, "soul_collector_attack_impact");
        registerImpact(UnitType.SOUL_COLLECTOR, AbilityType.SOUL_COLLECTOR_2, "soul_collector_skill2_impact_1");

        // INFERNESSA
        registerImpact(UnitType.INFERNESSA, AbilityType.INFERNESSA_0, "fire_mage_attack_impact");
        registerImpact(UnitType.INFERNESSA, AbilityType.INFERNESSA_1, "fire_mage_skill1_impact");
        registerImpact(UnitType.INFERNESSA, AbilityType.INFERNESSA_2, "fire_mage_skill2_contact");

        // CYBER_STRIKE
        registerImpact(UnitType.CYBER_STRIKE, AbilityType.CYBER_STRIKE_0, "cyber_punk_ninja_attack_impact");
        registerImpact(UnitType.CYBER_STRIKE, AbilityType.CYBER_STRIKE_1, "cyber_punk_ninja_skill1_impact_1");
        registerImpact(UnitType.CYBER_STRIKE, AbilityType.CYBER_STRIKE_2, "cyber_punk_ninja_skill2_impact");

        // VENOM_FIST
        registerImpact(UnitType.VENOM_FIST, AbilityType.VENOM_FIST_0, "scorpion_prince_attack_impact");
        registerImpact(UnitType.VENOM_FIST, AbilityType.VENOM_FIST_1, "scorpion_prince_skill1_impact");
        registerImpact(UnitType.VENOM_FIST, AbilityType.VENOM_FIST_2, "scorpion_prince_skill2_impact");

        // HYDRESSA
        registerImpact(UnitType.HYDRESSA, AbilityType.HYDRESSA_0, "water_sorceress_attack_impact");
        registerImpact(UnitType.HYDRESSA, AbilityType.HYDRESSA_2, "water_sorceress_skill2_impact");

        // ELECTRESSA
        registerImpact(UnitType.ELECTRESSA, AbilityType.ELECTRESSA_0, "lightning_mage_attack_impact");
        registerImpact(UnitType.ELECTRESSA, AbilityType.ELECTRESSA_2, "lightning_mage_skill2_impact_a");

        // Rocktessa
        registerImpact(UnitType.ROCKTESSA, AbilityType.ROCKTESSA_0, "earth_sorceress_attack_impact");
        registerImpact(UnitType.ROCKTESSA, AbilityType.ROCKTESSA_2, "earth_sorceress_skill2_impact_a");

        // Gail Force
        registerImpact(UnitType.GAIL_FORCE, AbilityType.GAIL_FORCE_0, "air_sorceress_attack_impact");
        registerImpact(UnitType.GAIL_FORCE, AbilityType.GAIL_FORCE_2, "air_sorceress_skill2_impact_1");

        // SPROUT
        registerImpact(UnitType.SPROUT, AbilityType.SPROUT_0, "leaf_baby_attack_impact_1");
        registerImpact(UnitType.SPROUT, AbilityType.SPROUT_2, "leaf_baby_skill2_impact");

        // NYX
        registerImpact(UnitType.NYX, AbilityType.NYX_0, "dark_sorceress_attack_impact");
        registerImpact(UnitType.NYX, AbilityType.NYX_1, "dark_sorceress_skill1_impact");

        // LUMINESSA
        registerImpact(UnitType.LUMINESSA, AbilityType.LUMINESSA_0, "light_sorceress_attack_impact");
        registerImpact(UnitType.LUMINESSA, AbilityType.LUMINESSA_1, "light_sorceress_skill2_impact");

        // HOLLOW_KING
        registerImpact(UnitType.HOLLOW_KING, AbilityType.HOLLOW_KING_1, "hollow_king_skill1_impact");

        // MAGPIE_MAGE
        registerImpact(UnitType.MAGPIE_MAGE, AbilityType.MAGPIE_MAGE_0, "magpie_mage_attack_impact");
        registerImpact(UnitType.MAGPIE_MAGE, AbilityType.MAGPIE_MAGE_2, "magpie_mage_skill2_loop_impact_1");
    }

    /**
     * Map of all sounds that are tied to units.
     */
    private static final Map<UnitType, Set<String>> soundsByUnitType = new EnumMap<>(UnitType.class);

    static {
        // Build map of all sounds with unit type prefixes
        for (UnitType type : UnitType.values()) {
            // An empty set is seeded for every enum constant, so soundsByUnitType.get never
            // returns null for a UnitType. The preload and unload methods iterate the result
            // without a null check.
            soundsByUnitType.put(type, new HashSet<String>());
        }

        // The label lets the variant check below abandon the whole sound, not just the inner
        // asset-name loop.
        soundsLoop:
        for (String soundName : FrameSequences.getSoundNames()) {
            // When more than one asset name is a prefix of the sound, the one reached first in
            // this key set's iteration order receives the sound.
            for (String assetName : UnitAssetRegistry.unitTypesByAssetName.keySet()) {
                // The prefix test ignores case and uses Locale.US, so the result does not depend
                // on the device's default locale.
                if (soundName.toLowerCase(Locale.US).startsWith(assetName.toLowerCase(Locale.US))) {
                    // The variant prefixes of the matched asset are checked before the sound is
                    // filed under the base unit type.
                    List<String> variants = UnitAssetRegistry.getVariants(assetName);
                    for (int i = 0; i < variants.size(); i++) {
                        // Only the sound name is lowercased here; the variant strings are compared
                        // exactly as the registry returns them.
                        if (soundName.toLowerCase().startsWith(variants.get(i))) {
                            // This is a variant, skip the sound
                            continue soundsLoop;
                        }
                    }

                    // Sounds start with the asset name, add it and skip whatever else is in assets registry
                    soundsByUnitType.get(UnitAssetRegistry.unitTypesByAssetName.get(assetName)).add(soundName);
                    // After the first matching asset name, no later asset name is tried for this
                    // sound.
                    break;
                }
            }
        }

        // Manual mapping of special sounds that don't have the right prefixes
        soundsByUnitType.get(UnitType.WARP_MAGE).add("tutorial_dark_captured2");
    }

    /**
     * Looks up a per-sound base volume in SoundVolumes, defaulting to 1 when the sound has no
     * entry. When reduce is true, 0.5 is subtracted and the result is clamped at 0. For example, a
     * base of 0.8 gives 0.3, and a base of 0.3 gives 0.
     */
    public static float getVolume(String sound, boolean reduce) {
        float baseVolume;
        // A missing entry is treated as full volume instead of failing on the unboxing in the else
        // branch.
        if (SoundVolumes.volumes.get(sound) == null) {
            baseVolume = 1f;
        } else {
            baseVolume = SoundVolumes.volumes.get(sound);
        }
        // Math.max keeps the reduced volume from going negative.
        return reduce ? Math.max(0, baseVolume - 0.5f) : baseVolume;
    }

    /**
     * Applies a regex rewrite to a sound name, but keeps the rewrite only if FrameSequences knows
     * a sound by the new name. Otherwise the input name is returned unchanged, so callers always
     * get a usable name back.
     */
    public static String replaceIfExists(String soundName, String from, String to) {
        // from is a regular expression and to a replacement template, so $1 in to refers to the
        // first captured group.
        String newName = soundName.replaceAll(from, to);
        return FrameSequences.getSoundNames().contains(newName) ? newName : soundName;
    }

    /**
     * Normalizes a name to its _a form when that sound exists, then asks FrameSequences for the
     * variants of that name. The result may be null, which preloadSounds handles by loading the
     * name itself.
     */
    public static List<String> findVariants(String name) {
        // The pattern matches a trailing underscore and a single letter. For example, fire_b
        // becomes fire_a, while fire_1 or fire_impact are left as they are, because the suffix is
        // a digit or more than one letter.
        name = replaceIfExists(name, "([a-zA-Z0-9_]+)_[a-zA-Z]{1}$", "$1_a");
        List<String> variants = FrameSequences.getVariants(name);
        return variants;
    }

    /**
     * Performs the same _a rewrite as the first step of findVariants, without the variant lookup.
     */
    public static String toAlternateName(String name) {
        return replaceIfExists(name, "([a-zA-Z0-9_]+)_[a-zA-Z]{1}$", "$1_a");
    }

    /**
     * Reads from VoiceVolumes rather than SoundVolumes, and defaults to 1 when the sound has no
     * entry. Unlike getVolume, it has no reduction option.
     */
    public static float getBaseVolume(String sound) {
        return VoiceVolumes.volumes.get(sound) == null ? 1f : VoiceVolumes.volumes.get(sound);
    }

    /**
     * Reports whether the cooldown for a sound allows it to play at time. Single-letter variants
     * share one cooldown key ending in _1 when such a sound exists.
     */
    public static boolean isReady(String soundName, long time) {
        // For example, rebel_attack_impact_b is checked as rebel_attack_impact_1 if that name is
        // in FrameSequences; otherwise it is checked under its own name.
        String cleanSoundName = replaceIfExists(soundName, "([a-zA-Z0-9_]+)_[a-zA-Z]{1}$", "$1_1");
        return SoundCooldowns.canPlay(cleanSoundName, time);
    }

    /**
     * Passes the name through to SoundCooldowns unchanged, without the _1 rewrite that isReady
     * applies.
     */
    public static void markPlayed(String soundName, long time) {
        SoundCooldowns.markPlayed(soundName, time);
    }

    /**
     * Returns 1 when the sound has no range. Otherwise the result is range[0] + r * (range[1] -
     * range[0]) for r in [0, 1), a pitch between the low and high bounds.
     */
    public static float randomVolume(String sound) {
        // The range comes from VoicePitchRanges and is read as a two-element array of low and high
        // bounds. For example, a range of [0.9, 1.1] with r = 0.5 gives 0.9 + 0.5 * 0.2 = 1.0.
        float[] volumeRange = VoicePitchRanges.pitchRanges.get(sound);
        if (volumeRange == null) {
            return 1f;
        } else {
            // When the high bound is below the low bound, diff is negative and results fall
            // between the two in reverse order.
            float diff = volumeRange[1] - volumeRange[0];
            return RandomUtil.getSharedRandom().nextFloat() * diff + volumeRange[0];
        }
    }

    /**
     * Returns a fresh VoiceEventListener bound to the unit on each call. Every unit type reaches
     * the default branch, so the switch exists only as the point where per-type listeners would
     * branch off.
     */
    public static AnimationEventListener createController(BattleUnit unit) {
        switch (unit.getUnitInfo().getUnitType()) {
            default:
                return new VoiceEventListener(unit);
        }
    }

    /**
     * Requires the Sound assets for every unit and formation in the world, plus any extra sound
     * names the world lists, and then calls unloadDynamicAssets on the screen. A unit present in
     * both unitsList and units is processed twice, which only repeats the same requireAsset calls.
     */
    public static void preloadSounds(SimulationWorld world, BaseScreen screen) {
        // An explicit iterator walks unitsList; each unit's data is handed to preloadUnitSounds.
        Iterator<BattleUnit> unitsIterator = world.unitsList.iterator();
        while (unitsIterator.hasNext()) {
            BattleUnit unit = unitsIterator.next();
            preloadUnitSounds(unit.getUnitInfo(), screen);
        }

        // Each collidable formation contributes the sounds of every unit it holds, through
        // preloadSimulationSounds.
        for (Formation f : world.collidables) {
            preloadSimulationSounds(f, screen);
        }

        for (BattleUnit unit : world.units) {
            preloadUnitSounds(unit.getUnitInfo(), screen);
        }

        // world.names holds individual sound names, not unit types, so they bypass
        // soundsByUnitType.
        for (String soundName : world.names) {
            // findVariants first rewrites a single-letter suffix to _a, so any lettered variant
            // expands to the full variant list.
            List<String> variants = findVariants(soundName);
            if (variants != null) {
                // Load all variants
                for (String s : variants) {
                    // Every variant is required so that a random pick at play time finds its asset
                    // loaded.
                    screen.requireAsset(FrameSequences.getPath(s), Sound.class);
                }
            } else {
                // With no variants, the name as listed in world.names is loaded, not its _a
                // rewrite.
                screen.requireAsset(FrameSequences.getPath(soundName), Sound.class);
            }
        }

        // This runs only after every requireAsset call above has been made for this world.
        screen.unloadDynamicAssets();
    }

    /**
     * Requires the sounds of every unit in a formation, including the faction orbs and summoned
     * minions that preloadUnitSounds adds.
     */
    public static void preloadSimulationSounds(Formation f, BaseScreen screen) {
        for (UnitData unit : f.units.values()) {
            preloadUnitSounds(unit, screen);
        }
    }

    /**
     * Releases each unit's own asset-type sounds from the screen. The faction orb and
     * summoned-minion sounds that preloadUnitSounds also requires are not released by this method.
     */
    public static void unloadSimulationSounds(Formation f, BaseScreen screen) {
        for (UnitData unit : f.units.values()) {
            // The unit type is mapped to its asset type, so units that share assets release the
            // same set of sound names.
            UnitType unitType = UnitAssetRegistry.getAssetType(unit.getUnitType());
            // The seeding in the second static block guarantees a set exists here for every asset
            // type.
            Iterator<String> soundNameIterator = soundsByUnitType.get(unitType).iterator();
            while (soundNameIterator.hasNext()) {
                String soundName = soundNameIterator.next();
                // Each release is paired with the path that preloadUnitSounds used when requiring
                // the same name.
                screen.releaseAsset(FrameSequences.getPath(soundName), Sound.class);
            }
        }
    }

    /**
     * Requires the sounds for one unit in three parts: the sounds of its asset type, the orb
     * sounds when its faction is SPIRITMANCER, and the sounds of any minions it summons.
     */
    private static void preloadUnitSounds(UnitData unitData, BaseScreen screen) {
        // Reskinned types resolve to the type that owns the assets, because soundsByUnitType files
        // each sound under that owner only.
        UnitType unitType = UnitAssetRegistry.getAssetType(unitData.getUnitType());
        for (String soundName : soundsByUnitType.get(unitType)) {
            screen.requireAsset(FrameSequences.getPath(soundName), Sound.class);
        }

        // A null or DEFAULT faction skips the faction-specific loading entirely.
        HeroClass heroClass = unitData.getFaction();
        if (heroClass != null && heroClass != HeroClass.DEFAULT) {
            switch (heroClass) {
                // SPIRITMANCER is the only faction with extra sounds; other factions fall out of
                // the switch without loading anything more.
                case SPIRITMANCER:
                    // Load orbs' assets as well when depending on their summoners
                    Array<UnitType> orbTypes = new Array<UnitType>();
                    orbTypes.add(UnitType.DAMAGE_ORB);
                    orbTypes.add(UnitType.TANK_ORB);
                    orbTypes.add(UnitType.SUPPORT_ORB);

                    // The orb types are used directly, without getAssetType, so their own sound
                    // sets are loaded.
                    for (int i = 0; i < orbTypes.size; i++) {
                        for (String soundName : soundsByUnitType.get(orbTypes.get(i))) {
                            screen.requireAsset(FrameSequences.getPath(soundName), Sound.class);
                        }
                    }

                    break;
            }
        }

        // UnitStats decides which minion types this unit can summon; a null result means there are
        // none.
        Array<UnitType> relatedUnits = UnitStats.getSummonedMinions(unitData);
        if (relatedUnits != null) {
            for (int i = 0; i < relatedUnits.size; i++) {
                // Each summoned type is mapped to its asset type, just as the unit's own type is
                // above.
                UnitType canonicalType = UnitAssetRegistry.getAssetType(relatedUnits.get(i));
                for (String soundName : soundsByUnitType.get(canonicalType)) {
                    screen.requireAsset(FrameSequences.getPath(soundName), Sound.class);
                }
            }
        }
    }

    /**
     * Plays the sound named in a "play_audio" animation event on the given entity.
     */
    static void handleAnimationEvent(GameEntity entity, String eventName, String args) {
        // The event name is compared without regard to case, and all other events are ignored.
        if (eventName.equalsIgnoreCase("play_audio")) {
            // The argument string, trimmed of surrounding spaces, is taken as the sound name.
            String soundName = args.trim();
            if (soundName != null) {
                try {
                    // The name is replaced by a random variant. If the lookup throws, the trimmed
                    // name is kept.
                    soundName = FrameSequences.pickRandomVariant(soundName);
                } catch (Exception e) {
                    // keep the unresolved name
                }
            }
            // The name can be null here if pickRandomVariant returned null; in that case nothing
            // is dispatched.
            if (soundName != null) {
                // The effect event carries the sound's asset path, not its short name, together
                // with the entity that raised the event.
                EventBus.dispatch(EffectFactory.createLabeledEntityEvent(entity, FrameSequences.getPath(soundName)));
            }
        }
    }
}
