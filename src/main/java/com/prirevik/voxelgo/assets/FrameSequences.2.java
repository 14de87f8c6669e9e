package com.prirevik.voxelgo.assets;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds two static lookup tables of sound names. One table covers numbered series and the other
 * covers lettered variants. Everything is static, so the tables are shared by every caller in the
 * process.
 */
public final class FrameSequences {

    /**
     * Static and unassigned in this class, so it starts as null until something sets it.
     */
    private static String currentName;
    // Maps the first name of each numbered sound series to every name in that series.
    private static final Map<String, List<String>> soundGroups = new HashMap<>();
    // Maps each lettered sound name to a one-entry list holding that same name.
    private static final Map<String, List<String>> soundVariants = new HashMap<>();
    private static final Set<String> knownSounds = new HashSet<>();

    /**
     * Fills both tables with fixed entries. Every key is a literal, and HashMap.put replaces the
     * value for a key it already has. Running this a second time therefore leaves the same
     * contents rather than duplicates. HashMap is not synchronized, so this should finish before
     * other threads read either map.
     */
    private static void registerFrames() {
        // The key is always the name ending in "_1", and the list runs from "_1" up to the last
        // number in order. For example, "air_elemental_walk_1" maps to the three names _1, _2 and
        // _3. A lookup by "air_elemental_walk_2" finds nothing, because only the first name is a
        // key.
        soundGroups.put("air_elemental_walk_1", Arrays.asList("air_elemental_walk_1", "air_elemental_walk_2", "air_elemental_walk_3"));
        // Only the trailing "_N" counts as the series number. Digits inside the name, such as
        // "skill2", belong to the base name and are not a position in the series.
        soundGroups.put("air_sorceress_skill2_impact_1", Arrays.asList("air_sorceress_skill2_impact_1", "air_sorceress_skill2_impact_2"));
        soundGroups.put("air_sorceress_walk_1", Arrays.asList("air_sorceress_walk_1", "air_sorceress_walk_2", "air_sorceress_walk_3", "air_sorceress_walk_4"));
        soundGroups.put("antihero_walk_1", Arrays.asList("antihero_walk_1", "antihero_walk_2", "antihero_walk_3", "antihero_walk_4"));
        soundGroups.put("baby_hippo_walk_1", Arrays.asList("baby_hippo_walk_1", "baby_hippo_walk_2", "baby_hippo_walk_3", "baby_hippo_walk_4"));
        // Two series may share a prefix and differ only in a later word, as "attack_impact" and
        // "attack_shot" do here. Each one is a separate key with its own list, and the two never
        // merge.
        soundGroups.put("baby_mech_attack_impact_1", Arrays.asList("baby_mech_attack_impact_1", "baby_mech_attack_impact_2"));
        soundGroups.put("baby_mech_attack_shot_1", Arrays.asList("baby_mech_attack_shot_1", "baby_mech_attack_shot_2"));
        soundGroups.put("baby_mech_skill1_impact_1", Arrays.asList("baby_mech_skill1_impact_1", "baby_mech_skill1_impact_2"));
        soundGroups.put("baby_mech_walk_1", Arrays.asList("baby_mech_walk_1", "baby_mech_walk_2", "baby_mech_walk_3", "baby_mech_walk_4"));
        soundGroups.put("barista_mage_walk_1", Arrays.asList("barista_mage_walk_1", "barista_mage_walk_2", "barista_mage_walk_3", "barista_mage_walk_4"));
        soundGroups.put("big_and_silent_walk_1", Arrays.asList("big_and_silent_walk_1", "big_and_silent_walk_2", "big_and_silent_walk_3", "big_and_silent_walk_4"));
        soundGroups.put("big_game_hunter_skill2_hit_1", Arrays.asList("big_game_hunter_skill2_hit_1", "big_game_hunter_skill2_hit_2"));
        soundGroups.put("big_game_hunter_walk_1", Arrays.asList("big_game_hunter_walk_1", "big_game_hunter_walk_2", "big_game_hunter_walk_3", "big_game_hunter_walk_4"));
        soundGroups.put("blind_fighter_blade_walk_footsteps_1", Arrays.asList("blind_fighter_blade_walk_footsteps_1", "blind_fighter_blade_walk_footsteps_2", "blind_fighter_blade_walk_footsteps_3", "blind_fighter_blade_walk_footsteps_4"));
        soundGroups.put("blind_fighter_bow_walk_footsteps_1", Arrays.asList("blind_fighter_bow_walk_footsteps_1", "blind_fighter_bow_walk_footsteps_2", "blind_fighter_bow_walk_footsteps_3", "blind_fighter_bow_walk_footsteps_4"));
        soundGroups.put("blood_mage_skill2_impact_1", Arrays.asList("blood_mage_skill2_impact_1", "blood_mage_skill2_impact_2", "blood_mage_skill2_impact_3"));
        soundGroups.put("blood_mage_skill2_knife_1", Arrays.asList("blood_mage_skill2_knife_1", "blood_mage_skill2_knife_2", "blood_mage_skill2_knife_3"));
        soundGroups.put("blue_mage_walk_1", Arrays.asList("blue_mage_walk_1", "blue_mage_walk_2", "blue_mage_walk_3", "blue_mage_walk_4"));
        soundGroups.put("brawler_walk_1", Arrays.asList("brawler_walk_1", "brawler_walk_2", "brawler_walk_3", "brawler_walk_4"));
        soundGroups.put("brogue_rowman_walk_1", Arrays.asList("brogue_rowman_walk_1", "brogue_rowman_walk_2", "brogue_rowman_walk_3", "brogue_rowman_walk_4"));
        soundGroups.put("chosen_one_armor_skill1_impact_1", Arrays.asList("chosen_one_armor_skill1_impact_1", "chosen_one_armor_skill1_impact_2", "chosen_one_armor_skill1_impact_3", "chosen_one_armor_skill1_impact_4"));
        soundGroups.put("chosen_one_armor_walk_footstep_1", Arrays.asList("chosen_one_armor_walk_footstep_1", "chosen_one_armor_walk_footstep_2", "chosen_one_armor_walk_footstep_3", "chosen_one_armor_walk_footstep_4"));
        soundGroups.put("chosen_one_walk_1", Arrays.asList("chosen_one_walk_1", "chosen_one_walk_2", "chosen_one_walk_3", "chosen_one_walk_4"));
        soundGroups.put("combat_blocks_1", Arrays.asList("combat_blocks_1", "combat_blocks_2", "combat_blocks_3", "combat_blocks_4"));
        soundGroups.put("cyber_punk_ninja_skill1_impact_1", Arrays.asList("cyber_punk_ninja_skill1_impact_1", "cyber_punk_ninja_skill1_impact_2"));
        soundGroups.put("cyber_punk_ninja_walk_1", Arrays.asList("cyber_punk_ninja_walk_1", "cyber_punk_ninja_walk_2", "cyber_punk_ninja_walk_3", "cyber_punk_ninja_walk_4"));
        soundGroups.put("damage_orb_shoot_1", Arrays.asList("damage_orb_shoot_1", "damage_orb_shoot_2"));
        soundGroups.put("dark_guard_walk_1", Arrays.asList("dark_guard_walk_1", "dark_guard_walk_2", "dark_guard_walk_3", "dark_guard_walk_4"));
        soundGroups.put("dark_magical_girl_attack_impact_1", Arrays.asList("dark_magical_girl_attack_impact_1", "dark_magical_girl_attack_impact_2"));
        soundGroups.put("dark_magical_girl_attack_launch_1", Arrays.asList("dark_magical_girl_attack_launch_1", "dark_magical_girl_attack_launch_2"));
        soundGroups.put("dark_magical_girl_skill2_impact_1", Arrays.asList("dark_magical_girl_skill2_impact_1", "dark_magical_girl_skill2_impact_2", "dark_magical_girl_skill2_impact_3"));
        soundGroups.put("dark_magical_girl_walk_1", Arrays.asList("dark_magical_girl_walk_1", "dark_magical_girl_walk_2", "dark_magical_girl_walk_3", "dark_magical_girl_walk_4"));
        soundGroups.put("dark_sorceress_walk_1", Arrays.asList("dark_sorceress_walk_1", "dark_sorceress_walk_2", "dark_sorceress_walk_3", "dark_sorceress_walk_4"));
        soundGroups.put("death_ninja_skill1_impact_1", Arrays.asList("death_ninja_skill1_impact_1", "death_ninja_skill1_impact_2"));
        soundGroups.put("death_ninja_walk_1", Arrays.asList("death_ninja_walk_1", "death_ninja_walk_2", "death_ninja_walk_3", "death_ninja_walk_4"));
        soundGroups.put("demon_lord_skill1_impact_1", Arrays.asList("demon_lord_skill1_impact_1", "demon_lord_skill1_impact_2"));
        soundGroups.put("demon_lord_walk_footstep_1", Arrays.asList("demon_lord_walk_footstep_1", "demon_lord_walk_footstep_2", "demon_lord_walk_footstep_3", "demon_lord_walk_footstep_4"));
        soundGroups.put("dragon_lady_skill1_loop_magic_1", Arrays.asList("dragon_lady_skill1_loop_magic_1", "dragon_lady_skill1_loop_magic_2"));
        soundGroups.put("dragon_lady_walk_1", Arrays.asList("dragon_lady_walk_1", "dragon_lady_walk_2", "dragon_lady_walk_3", "dragon_lady_walk_4"));
        soundGroups.put("dragonkin_walk_1", Arrays.asList("dragonkin_walk_1", "dragonkin_walk_2", "dragonkin_walk_3", "dragonkin_walk_4"));
        soundGroups.put("drama_llama_walk_1", Arrays.asList("drama_llama_walk_1", "drama_llama_walk_2", "drama_llama_walk_3"));
        soundGroups.put("dumbledore_walk_1", Arrays.asList("dumbledore_walk_1", "dumbledore_walk_2", "dumbledore_walk_3", "dumbledore_walk_4"));
        soundGroups.put("dungeon_corn_attack_impact_1", Arrays.asList("dungeon_corn_attack_impact_1", "dungeon_corn_attack_impact_2"));
        soundGroups.put("dungeon_corn_skill2_result_1", Arrays.asList("dungeon_corn_skill2_result_1", "dungeon_corn_skill2_result_2"));
        soundGroups.put("dungeon_corn_walk_1", Arrays.asList("dungeon_corn_walk_1", "dungeon_corn_walk_2"));
        // Series lengths differ from entry to entry: this one has 5 names, most walk series have
        // 4, and some have 2 or 3. Callers should read the size of the list rather than assume a
        // fixed count.
        soundGroups.put("dungeon_teleport_arrive_1", Arrays.asList("dungeon_teleport_arrive_1", "dungeon_teleport_arrive_2", "dungeon_teleport_arrive_3", "dungeon_teleport_arrive_4", "dungeon_teleport_arrive_5"));
        soundGroups.put("dungeon_teleport_away_1", Arrays.asList("dungeon_teleport_away_1", "dungeon_teleport_away_2", "dungeon_teleport_away_3", "dungeon_teleport_away_4", "dungeon_teleport_away_5"));
        soundGroups.put("dwarf_mage_walk_1", Arrays.asList("dwarf_mage_walk_1", "dwarf_mage_walk_2", "dwarf_mage_walk_3", "dwarf_mage_walk_4"));
        soundGroups.put("earth_phoenix_walk_1", Arrays.asList("earth_phoenix_walk_1", "earth_phoenix_walk_2", "earth_phoenix_walk_3", "earth_phoenix_walk_4"));
        soundGroups.put("earth_sorceress_death_pound_1", Arrays.asList("earth_sorceress_death_pound_1", "earth_sorceress_death_pound_2", "earth_sorceress_death_pound_3"));
        soundGroups.put("earth_sorceress_walk_1", Arrays.asList("earth_sorceress_walk_1", "earth_sorceress_walk_2", "earth_sorceress_walk_3", "earth_sorceress_walk_4"));
        soundGroups.put("eggsecutioner_walk_1", Arrays.asList("eggsecutioner_walk_1", "eggsecutioner_walk_2", "eggsecutioner_walk_3", "eggsecutioner_walk_4"));
        soundGroups.put("elven_bard_walk_1", Arrays.asList("elven_bard_walk_1", "elven_bard_walk_2", "elven_bard_walk_3", "elven_bard_walk_4"));
        soundGroups.put("engineer_walk_1", Arrays.asList("engineer_walk_1", "engineer_walk_2", "engineer_walk_3", "engineer_walk_4"));
        soundGroups.put("ent_victory_walk_1", Arrays.asList("ent_victory_walk_1", "ent_victory_walk_2", "ent_victory_walk_3", "ent_victory_walk_4"));
        soundGroups.put("faun_enchantress_walk_1", Arrays.asList("faun_enchantress_walk_1", "faun_enchantress_walk_2", "faun_enchantress_walk_3", "faun_enchantress_walk_4"));
        // Six names in this series, numbered _1 through _6.
        soundGroups.put("fire_mage_walk_1", Arrays.asList("fire_mage_walk_1", "fire_mage_walk_2", "fire_mage_walk_3", "fire_mage_walk_4", "fire_mage_walk_5", "fire_mage_walk_6"));
        soundGroups.put("gelatinous_cube_victory_walk_1", Arrays.asList("gelatinous_cube_victory_walk_1", "gelatinous_cube_victory_walk_2", "gelatinous_cube_victory_walk_3", "gelatinous_cube_victory_walk_4"));
        soundGroups.put("geode_hedgehog_skill1_impact_1", Arrays.asList("geode_hedgehog_skill1_impact_1", "geode_hedgehog_skill1_impact_2", "geode_hedgehog_skill1_impact_3", "geode_hedgehog_skill1_impact_4", "geode_hedgehog_skill1_impact_5"));
        soundGroups.put("geode_hedgehog_skill1_shot_1", Arrays.asList("geode_hedgehog_skill1_shot_1", "geode_hedgehog_skill1_shot_2", "geode_hedgehog_skill1_shot_3", "geode_hedgehog_skill1_shot_4", "geode_hedgehog_skill1_shot_5"));
        soundGroups.put("geode_hedgehog_victory_1", Arrays.asList("geode_hedgehog_victory_1", "geode_hedgehog_victory_2", "geode_hedgehog_victory_3", "geode_hedgehog_victory_4"));
        soundGroups.put("geode_hedgehog_walk_1", Arrays.asList("geode_hedgehog_walk_1", "geode_hedgehog_walk_2", "geode_hedgehog_walk_3", "geode_hedgehog_walk_4"));
        soundGroups.put("girl_back_home_skill1_flute_1", Arrays.asList("girl_back_home_skill1_flute_1", "girl_back_home_skill1_flute_2", "girl_back_home_skill1_flute_3"));
        soundGroups.put("girl_back_home_walk_1", Arrays.asList("girl_back_home_walk_1", "girl_back_home_walk_2", "girl_back_home_walk_3", "girl_back_home_walk_4"));
        soundGroups.put("goose_walk_1", Arrays.asList("goose_walk_1", "goose_walk_2", "goose_walk_3", "goose_walk_4"));
        soundGroups.put("granny_gardener_walk_1", Arrays.asList("granny_gardener_walk_1", "granny_gardener_walk_2", "granny_gardener_walk_3", "granny_gardener_walk_4"));
        soundGroups.put("grimelda_reaper_walk_1", Arrays.asList("grimelda_reaper_walk_1", "grimelda_reaper_walk_2", "grimelda_reaper_walk_3", "grimelda_reaper_walk_4"));
        soundGroups.put("grug_walk_1", Arrays.asList("grug_walk_1", "grug_walk_2", "grug_walk_3", "grug_walk_4"));
        soundGroups.put("hardened_merc_attack_impact_1", Arrays.asList("hardened_merc_attack_impact_1", "hardened_merc_attack_impact_2", "hardened_merc_attack_impact_3"));
        soundGroups.put("hardened_merc_skill2_impact_1", Arrays.asList("hardened_merc_skill2_impact_1", "hardened_merc_skill2_impact_2", "hardened_merc_skill2_impact_3"));
        soundGroups.put("hardened_merc_walk_1", Arrays.asList("hardened_merc_walk_1", "hardened_merc_walk_2", "hardened_merc_walk_3", "hardened_merc_walk_4"));
        soundGroups.put("hero_equip_1", Arrays.asList("hero_equip_1", "hero_equip_2", "hero_equip_3"));
        soundGroups.put("highwayman_attack_impact_1", Arrays.asList("highwayman_attack_impact_1", "highwayman_attack_impact_2", "highwayman_attack_impact_3"));
        soundGroups.put("highwayman_skill1_loop_1", Arrays.asList("highwayman_skill1_loop_1", "highwayman_skill1_loop_2", "highwayman_skill1_loop_3"));
        soundGroups.put("highwayman_walk_1", Arrays.asList("highwayman_walk_1", "highwayman_walk_2", "highwayman_walk_3", "highwayman_walk_4"));
        soundGroups.put("house_walk_1", Arrays.asList("house_walk_1", "house_walk_2", "house_walk_3", "house_walk_4"));
        soundGroups.put("hulk_victory_fist_1", Arrays.asList("hulk_victory_fist_1", "hulk_victory_fist_2"));
        soundGroups.put("hulk_walk_1", Arrays.asList("hulk_walk_1", "hulk_walk_2", "hulk_walk_3"));
        soundGroups.put("kangaroo_walk_1", Arrays.asList("kangaroo_walk_1", "kangaroo_walk_2", "kangaroo_walk_3", "kangaroo_walk_4"));
        // The "2" in "katniss2" is part of the base name. The series number is still the final
        // "_1" through "_4".
        soundGroups.put("katniss2_walk_1", Arrays.asList("katniss2_walk_1", "katniss2_walk_2", "katniss2_walk_3", "katniss2_walk_4"));
        soundGroups.put("lady_knife_fighter_attack_impact_1", Arrays.asList("lady_knife_fighter_attack_impact_1", "lady_knife_fighter_attack_impact_2", "lady_knife_fighter_attack_impact_3", "lady_knife_fighter_attack_impact_4"));
        soundGroups.put("lady_knife_fighter_skill1_loop_knife_1", Arrays.asList("lady_knife_fighter_skill1_loop_knife_1", "lady_knife_fighter_skill1_loop_knife_2"));
        soundGroups.put("lady_knife_fighter_skill1_loop_swishes_1", Arrays.asList("lady_knife_fighter_skill1_loop_swishes_1", "lady_knife_fighter_skill1_loop_swishes_2"));
        soundGroups.put("lady_knife_fighter_walk_1", Arrays.asList("lady_knife_fighter_walk_1", "lady_knife_fighter_walk_2", "lady_knife_fighter_walk_3", "lady_knife_fighter_walk_4"));
        soundGroups.put("leaf_baby_attack_impact_1", Arrays.asList("leaf_baby_attack_impact_1", "leaf_baby_attack_impact_2"));
        soundGroups.put("leaf_baby_victory_feet_1", Arrays.asList("leaf_baby_victory_feet_1", "leaf_baby_victory_feet_2", "leaf_baby_victory_feet_3", "leaf_baby_victory_feet_4"));
        soundGroups.put("legolass_walk_1", Arrays.asList("legolass_walk_1", "legolass_walk_2", "legolass_walk_3", "legolass_walk_4"));
        soundGroups.put("light_sorceress_walk_1", Arrays.asList("light_sorceress_walk_1", "light_sorceress_walk_2", "light_sorceress_walk_3", "light_sorceress_walk_4", "light_sorceress_walk_5"));
        soundGroups.put("lightning_mage_walk_1", Arrays.asList("lightning_mage_walk_1", "lightning_mage_walk_2", "lightning_mage_walk_3", "lightning_mage_walk_4", "lightning_mage_walk_5", "lightning_mage_walk_6"));
        soundGroups.put("loot_chest_shake_1", Arrays.asList("loot_chest_shake_1", "loot_chest_shake_2"));
        soundGroups.put("loot_coins_appear_1", Arrays.asList("loot_coins_appear_1", "loot_coins_appear_2", "loot_coins_appear_3", "loot_coins_appear_4"));
        soundGroups.put("magic_knight_skill2_impact_1", Arrays.asList("magic_knight_skill2_impact_1", "magic_knight_skill2_impact_2"));
        soundGroups.put("magic_knight_walk_1", Arrays.asList("magic_knight_walk_1", "magic_knight_walk_2", "magic_knight_walk_3", "magic_knight_walk_4"));
        soundGroups.put("magic_shrek_skill2_chest_1", Arrays.asList("magic_shrek_skill2_chest_1", "magic_shrek_skill2_chest_2", "magic_shrek_skill2_chest_3", "magic_shrek_skill2_chest_4", "magic_shrek_skill2_chest_5"));
        soundGroups.put("magic_shrek_walk_1", Arrays.asList("magic_shrek_walk_1", "magic_shrek_walk_2", "magic_shrek_walk_3", "magic_shrek_walk_4"));
        soundGroups.put("magpie_mage_skill2_loop_impact_1", Arrays.asList("magpie_mage_skill2_loop_impact_1", "magpie_mage_skill2_loop_impact_2"));
        soundGroups.put("magpie_mage_walk_1", Arrays.asList("magpie_mage_walk_1", "magpie_mage_walk_2", "magpie_mage_walk_3", "magpie_mage_walk_4"));
        soundGroups.put("mass_destruction_skill2_pound_1", Arrays.asList("mass_destruction_skill2_pound_1", "mass_destruction_skill2_pound_2", "mass_destruction_skill2_pound_3"));
        soundGroups.put("mass_destruction_walk_1", Arrays.asList("mass_destruction_walk_1", "mass_destruction_walk_2", "mass_destruction_walk_3", "mass_destruction_walk_4"));
        soundGroups.put("minotaur_walk_1", Arrays.asList("minotaur_walk_1", "minotaur_walk_2", "minotaur_walk_3", "minotaur_walk_4"));
        soundGroups.put("mother_nature_attack_action_1", Arrays.asList("mother_nature_attack_action_1", "mother_nature_attack_action_2", "mother_nature_attack_action_3"));
        // This is the longest series in the table, with 9 names (_1 through _9). Any fixed-size
        // buffer indexed by series position would need room for at least 9.
        soundGroups.put("mother_nature_skill1_loop_1", Arrays.asList("mother_nature_skill1_loop_1", "mother_nature_skill1_loop_2", "mother_nature_skill1_loop_3", "mother_nature_skill1_loop_4", "mother_nature_skill1_loop_5", "mother_nature_skill1_loop_6", "mother_nature_skill1_loop_7", "mother_nature_skill1_loop_8", "mother_nature_skill1_loop_9"));
        soundGroups.put("mother_nature_walk_1", Arrays.asList("mother_nature_walk_1", "mother_nature_walk_2", "mother_nature_walk_3", "mother_nature_walk_4"));
        soundGroups.put("musketeer_walk_1", Arrays.asList("musketeer_walk_1", "musketeer_walk_2", "musketeer_walk_3", "musketeer_walk_4"));
        soundGroups.put("necromancer_skill1_loop_impact_1", Arrays.asList("necromancer_skill1_loop_impact_1", "necromancer_skill1_loop_impact_2", "necromancer_skill1_loop_impact_3"));
        soundGroups.put("necromancer_walk_1", Arrays.asList("necromancer_walk_1", "necromancer_walk_2", "necromancer_walk_3", "necromancer_walk_4"));
        soundGroups.put("noob_hero_skill1_loop_vo_1", Arrays.asList("noob_hero_skill1_loop_vo_1", "noob_hero_skill1_loop_vo_2", "noob_hero_skill1_loop_vo_3"));
        soundGroups.put("noob_hero_walk_1", Arrays.asList("noob_hero_walk_1", "noob_hero_walk_2", "noob_hero_walk_3", "noob_hero_walk_4"));
        soundGroups.put("old_alchemist_walk_1", Arrays.asList("old_alchemist_walk_1", "old_alchemist_walk_2", "old_alchemist_walk_3", "old_alchemist_walk_4"));
        soundGroups.put("orb_mage_attack_orbs_1", Arrays.asList("orb_mage_attack_orbs_1", "orb_mage_attack_orbs_2"));
        soundGroups.put("orb_mage_walk_1", Arrays.asList("orb_mage_walk_1", "orb_mage_walk_2", "orb_mage_walk_3", "orb_mage_walk_4"));
        soundGroups.put("owlbear_skill1_punch_1", Arrays.asList("owlbear_skill1_punch_1", "owlbear_skill1_punch_2"));
        soundGroups.put("owlbear_skill1_swing_1", Arrays.asList("owlbear_skill1_swing_1", "owlbear_skill1_swing_2"));
        soundGroups.put("owlbear_skill1_vo_1", Arrays.asList("owlbear_skill1_vo_1", "owlbear_skill1_vo_2"));
        soundGroups.put("owlbear_walk_1", Arrays.asList("owlbear_walk_1", "owlbear_walk_2", "owlbear_walk_3", "owlbear_walk_4"));
        soundGroups.put("paladin_walk_1", Arrays.asList("paladin_walk_1", "paladin_walk_2", "paladin_walk_3", "paladin_walk_4"));
        soundGroups.put("pancakes_walk_1", Arrays.asList("pancakes_walk_1", "pancakes_walk_2", "pancakes_walk_3", "pancakes_walk_4"));
        soundGroups.put("panda_mage_victory_loop_1", Arrays.asList("panda_mage_victory_loop_1", "panda_mage_victory_loop_2"));
        soundGroups.put("panda_mage_walk_1", Arrays.asList("panda_mage_walk_1", "panda_mage_walk_2", "panda_mage_walk_3"));
        soundGroups.put("panther_stalker_skill1_loop_hero_impact_1", Arrays.asList("panther_stalker_skill1_loop_hero_impact_1", "panther_stalker_skill1_loop_hero_impact_2", "panther_stalker_skill1_loop_hero_impact_3", "panther_stalker_skill1_loop_hero_impact_4"));
        soundGroups.put("panther_stalker_walk_footstep_1", Arrays.asList("panther_stalker_walk_footstep_1", "panther_stalker_walk_footstep_2", "panther_stalker_walk_footstep_3", "panther_stalker_walk_footstep_4"));
        soundGroups.put("plague_doctor_walk_1", Arrays.asList("plague_doctor_walk_1", "plague_doctor_walk_2", "plague_doctor_walk_3", "plague_doctor_walk_4"));
        soundGroups.put("plunger_boi_walk_1", Arrays.asList("plunger_boi_walk_1", "plunger_boi_walk_2", "plunger_boi_walk_3", "plunger_boi_walk_4"));
        soundGroups.put("portal_architect_walk_1", Arrays.asList("portal_architect_walk_1", "portal_architect_walk_2", "portal_architect_walk_3", "portal_architect_walk_4"));
        soundGroups.put("princess_buttercup_skill2_impact_1", Arrays.asList("princess_buttercup_skill2_impact_1", "princess_buttercup_skill2_impact_2"));
        soundGroups.put("princess_buttercup_walk_1", Arrays.asList("princess_buttercup_walk_1", "princess_buttercup_walk_2", "princess_buttercup_walk_3", "princess_buttercup_walk_4"));
        soundGroups.put("professor_mcgonagall_skill1_loop_magic_1", Arrays.asList("professor_mcgonagall_skill1_loop_magic_1", "professor_mcgonagall_skill1_loop_magic_2"));
        soundGroups.put("professor_mcgonagall_walk_1", Arrays.asList("professor_mcgonagall_walk_1", "professor_mcgonagall_walk_2", "professor_mcgonagall_walk_3", "professor_mcgonagall_walk_4"));
        soundGroups.put("pumbaa_idle_1", Arrays.asList("pumbaa_idle_1", "pumbaa_idle_2", "pumbaa_idle_3", "pumbaa_idle_4"));
        soundGroups.put("pumbaa_walk_1", Arrays.asList("pumbaa_walk_1", "pumbaa_walk_2", "pumbaa_walk_3", "pumbaa_walk_4"));
        soundGroups.put("queen_bruja_walk_1", Arrays.asList("queen_bruja_walk_1", "queen_bruja_walk_2", "queen_bruja_walk_3", "queen_bruja_walk_4"));
        soundGroups.put("rebel_attack_impact_1", Arrays.asList("rebel_attack_impact_1", "rebel_attack_impact_2", "rebel_attack_impact_3"));
        soundGroups.put("rebel_skill1_impact_1", Arrays.asList("rebel_skill1_impact_1", "rebel_skill1_impact_2"));
        soundGroups.put("rebel_skill1_loop_fire_1", Arrays.asList("rebel_skill1_loop_fire_1", "rebel_skill1_loop_fire_2"));
        soundGroups.put("rebel_skill2_impact_1", Arrays.asList("rebel_skill2_impact_1", "rebel_skill2_impact_2"));
        soundGroups.put("rebel_walk_1", Arrays.asList("rebel_walk_1", "rebel_walk_2", "rebel_walk_3", "rebel_walk_4"));
        soundGroups.put("rocket_sheep_walk_1", Arrays.asList("rocket_sheep_walk_1", "rocket_sheep_walk_2", "rocket_sheep_walk_3", "rocket_sheep_walk_4"));
        soundGroups.put("scarred_brawler_walk_1", Arrays.asList("scarred_brawler_walk_1", "scarred_brawler_walk_2", "scarred_brawler_walk_3", "scarred_brawler_walk_4"));
        soundGroups.put("scorpion_prince_walk_1", Arrays.asList("scorpion_prince_walk_1", "scorpion_prince_walk_2", "scorpion_prince_walk_3", "scorpion_prince_walk_4"));
        soundGroups.put("serpent_king_walk_1", Arrays.asList("serpent_king_walk_1", "serpent_king_walk_2", "serpent_king_walk_3", "serpent_king_walk_4"));
        // "minion1", "minion2" and "minion3" are three different base names, each with its own
        // four-step walk series. They are not positions within a single series.
        soundGroups.put("shadow_minion1_walk_1", Arrays.asList("shadow_minion1_walk_1", "shadow_minion1_walk_2", "shadow_minion1_walk_3", "shadow_minion1_walk_4"));
        soundGroups.put("shadow_minion2_walk_1", Arrays.asList("shadow_minion2_walk_1", "shadow_minion2_walk_2", "shadow_minion2_walk_3", "shadow_minion2_walk_4"));
        soundGroups.put("shadow_minion3_walk_1", Arrays.asList("shadow_minion3_walk_1", "shadow_minion3_walk_2", "shadow_minion3_walk_3", "shadow_minion3_walk_4"));
        soundGroups.put("shark_tank_walk_1", Arrays.asList("shark_tank_walk_1", "shark_tank_walk_2", "shark_tank_walk_3", "shark_tank_walk_4"));
        soundGroups.put("shield_breaker_walk_1", Arrays.asList("shield_breaker_walk_1", "shield_breaker_walk_2", "shield_breaker_walk_3", "shield_breaker_walk_4"));
        soundGroups.put("shield_minion_attack_stab_1", Arrays.asList("shield_minion_attack_stab_1", "shield_minion_attack_stab_2", "shield_minion_attack_stab_3"));
        soundGroups.put("shield_minion_attack_whoosh_1", Arrays.asList("shield_minion_attack_whoosh_1", "shield_minion_attack_whoosh_2", "shield_minion_attack_whoosh_3"));
        soundGroups.put("shield_minion_block_1", Arrays.asList("shield_minion_block_1", "shield_minion_block_2", "shield_minion_block_3"));
        soundGroups.put("shield_minion_walk_1", Arrays.asList("shield_minion_walk_1", "shield_minion_walk_2", "shield_minion_walk_3", "shield_minion_walk_4"));
        // "skeleton_king2_walk_1" and "skeleton_king_walk_1" are separate keys. The "2" belongs to
        // the base name, and neither series contains the other's names.
        soundGroups.put("skeleton_king2_walk_1", Arrays.asList("skeleton_king2_walk_1", "skeleton_king2_walk_2", "skeleton_king2_walk_3", "skeleton_king2_walk_4"));
        soundGroups.put("skeleton_king_walk_1", Arrays.asList("skeleton_king_walk_1", "skeleton_king_walk_2", "skeleton_king_walk_3", "skeleton_king_walk_4"));
        soundGroups.put("snail_walk_1", Arrays.asList("snail_walk_1", "snail_walk_2", "snail_walk_3"));
        soundGroups.put("snow_hulk_skill2_wind_1", Arrays.asList("snow_hulk_skill2_wind_1", "snow_hulk_skill2_wind_2", "snow_hulk_skill2_wind_3"));
        soundGroups.put("snow_hulk_walk_1", Arrays.asList("snow_hulk_walk_1", "snow_hulk_walk_2", "snow_hulk_walk_3", "snow_hulk_walk_4"));
        soundGroups.put("sorceress_walk_1", Arrays.asList("sorceress_walk_1", "sorceress_walk_2", "sorceress_walk_3", "sorceress_walk_4"));
        soundGroups.put("soul_collector_skill2_impact_1", Arrays.asList("soul_collector_skill2_impact_1", "soul_collector_skill2_impact_2"));
        soundGroups.put("soul_collector_walk_1", Arrays.asList("soul_collector_walk_1", "soul_collector_walk_2", "soul_collector_walk_3", "soul_collector_walk_4"));
        soundGroups.put("spark_phoenix_walk_1", Arrays.asList("spark_phoenix_walk_1", "spark_phoenix_walk_2", "spark_phoenix_walk_3", "spark_phoenix_walk_4"));
        soundGroups.put("splash_phoenix_skill1_impact_1", Arrays.asList("splash_phoenix_skill1_impact_1", "splash_phoenix_skill1_impact_2"));
        soundGroups.put("splash_phoenix_walk_1", Arrays.asList("splash_phoenix_walk_1", "splash_phoenix_walk_2", "splash_phoenix_walk_3", "splash_phoenix_walk_4"));
        soundGroups.put("stage_magician_cantwirl_1", Arrays.asList("stage_magician_cantwirl_1", "stage_magician_cantwirl_2", "stage_magician_cantwirl_3"));
        soundGroups.put("stage_magician_walk_1", Arrays.asList("stage_magician_walk_1", "stage_magician_walk_2", "stage_magician_walk_3", "stage_magician_walk_4"));
        soundGroups.put("stoick_skill2_loop_run_1", Arrays.asList("stoick_skill2_loop_run_1", "stoick_skill2_loop_run_2", "stoick_skill2_loop_run_3", "stoick_skill2_loop_run_4", "stoick_skill2_loop_run_5"));
        soundGroups.put("stoick_walk_1", Arrays.asList("stoick_walk_1", "stoick_walk_2", "stoick_walk_3", "stoick_walk_4"));
        soundGroups.put("sumo_sloth_walk_1", Arrays.asList("sumo_sloth_walk_1", "sumo_sloth_walk_2", "sumo_sloth_walk_3", "sumo_sloth_walk_4"));
        soundGroups.put("surge_phoenix_walk_1", Arrays.asList("surge_phoenix_walk_1", "surge_phoenix_walk_2", "surge_phoenix_walk_3", "surge_phoenix_walk_4"));
        soundGroups.put("swashbuckler_skill1_loop_blade_1", Arrays.asList("swashbuckler_skill1_loop_blade_1", "swashbuckler_skill1_loop_blade_2", "swashbuckler_skill1_loop_blade_3", "swashbuckler_skill1_loop_blade_4", "swashbuckler_skill1_loop_blade_5"));
        soundGroups.put("swashbuckler_skill1_loop_stab_1", Arrays.asList("swashbuckler_skill1_loop_stab_1", "swashbuckler_skill1_loop_stab_2", "swashbuckler_skill1_loop_stab_3", "swashbuckler_skill1_loop_stab_4"));
        soundGroups.put("swashbuckler_walk_1", Arrays.asList("swashbuckler_walk_1", "swashbuckler_walk_2", "swashbuckler_walk_3", "swashbuckler_walk_4"));
        // Six names in this series, like the fire_mage and lightning_mage walk series.
        soundGroups.put("tabbigail_walk_1", Arrays.asList("tabbigail_walk_1", "tabbigail_walk_2", "tabbigail_walk_3", "tabbigail_walk_4", "tabbigail_walk_5", "tabbigail_walk_6"));
        soundGroups.put("the_beast_attack_slash_1", Arrays.asList("the_beast_attack_slash_1", "the_beast_attack_slash_2"));
        soundGroups.put("the_beast_skill1_loop_1", Arrays.asList("the_beast_skill1_loop_1", "the_beast_skill1_loop_2"));
        soundGroups.put("the_beast_skill2_loop_1", Arrays.asList("the_beast_skill2_loop_1", "the_beast_skill2_loop_2"));
        soundGroups.put("the_beast_walk_1", Arrays.asList("the_beast_walk_1", "the_beast_walk_2", "the_beast_walk_3", "the_beast_walk_4"));
        soundGroups.put("the_grizz_skill1_loop_boar_1", Arrays.asList("the_grizz_skill1_loop_boar_1", "the_grizz_skill1_loop_boar_2", "the_grizz_skill1_loop_boar_3"));
        soundGroups.put("the_grizz_skill1_loop_magic_1", Arrays.asList("the_grizz_skill1_loop_magic_1", "the_grizz_skill1_loop_magic_2", "the_grizz_skill1_loop_magic_3", "the_grizz_skill1_loop_magic_4"));
        soundGroups.put("the_grizz_skill2_run_feet_1", Arrays.asList("the_grizz_skill2_run_feet_1", "the_grizz_skill2_run_feet_2"));
        soundGroups.put("the_grizz_walk_1", Arrays.asList("the_grizz_walk_1", "the_grizz_walk_2", "the_grizz_walk_3", "the_grizz_walk_4"));
        soundGroups.put("tiger_walk_1", Arrays.asList("tiger_walk_1", "tiger_walk_2", "tiger_walk_3", "tiger_walk_4"));
        soundGroups.put("tournament_result_loss_1", Arrays.asList("tournament_result_loss_1", "tournament_result_loss_2", "tournament_result_loss_3"));
        soundGroups.put("turtle_minion_skill_loop_magic_1", Arrays.asList("turtle_minion_skill_loop_magic_1", "turtle_minion_skill_loop_magic_2", "turtle_minion_skill_loop_magic_3"));
        soundGroups.put("turtle_minion_walk_1", Arrays.asList("turtle_minion_walk_1", "turtle_minion_walk_2", "turtle_minion_walk_3", "turtle_minion_walk_4"));
        soundGroups.put("turtle_samurai_walk_1", Arrays.asList("turtle_samurai_walk_1", "turtle_samurai_walk_2", "turtle_samurai_walk_3", "turtle_samurai_walk_4"));
        soundGroups.put("ui_chest_item_1", Arrays.asList("ui_chest_item_1", "ui_chest_item_2", "ui_chest_item_3"));
        soundGroups.put("ui_hero_selector_1", Arrays.asList("ui_hero_selector_1", "ui_hero_selector_2"));
        soundGroups.put("ui_trans_to_main_screen_wind_1", Arrays.asList("ui_trans_to_main_screen_wind_1", "ui_trans_to_main_screen_wind_2", "ui_trans_to_main_screen_wind_3"));
        soundGroups.put("valkyrie_walk_1", Arrays.asList("valkyrie_walk_1", "valkyrie_walk_2", "valkyrie_walk_3", "valkyrie_walk_4"));
        soundGroups.put("vampire_bunny_hop_1", Arrays.asList("vampire_bunny_hop_1", "vampire_bunny_hop_2"));
        // Six names in this series.
        soundGroups.put("vampire_bunny_walk_1", Arrays.asList("vampire_bunny_walk_1", "vampire_bunny_walk_2", "vampire_bunny_walk_3", "vampire_bunny_walk_4", "vampire_bunny_walk_5", "vampire_bunny_walk_6"));
        soundGroups.put("veteran_captain_victory_gunshot_1", Arrays.asList("veteran_captain_victory_gunshot_1", "veteran_captain_victory_gunshot_2"));
        soundGroups.put("veteran_captain_walk_1", Arrays.asList("veteran_captain_walk_1", "veteran_captain_walk_2", "veteran_captain_walk_3", "veteran_captain_walk_4"));
        soundGroups.put("viking_shield_maiden_skill1_loop_1", Arrays.asList("viking_shield_maiden_skill1_loop_1", "viking_shield_maiden_skill1_loop_2", "viking_shield_maiden_skill1_loop_3"));
        soundGroups.put("viper_prince_skill1_impact_1", Arrays.asList("viper_prince_skill1_impact_1", "viper_prince_skill1_impact_2"));
        soundGroups.put("viper_prince_skill1_loop_1", Arrays.asList("viper_prince_skill1_loop_1", "viper_prince_skill1_loop_2", "viper_prince_skill1_loop_3", "viper_prince_skill1_loop_4"));
        soundGroups.put("viper_prince_walk_1", Arrays.asList("viper_prince_walk_1", "viper_prince_walk_2", "viper_prince_walk_3", "viper_prince_walk_4"));
        soundGroups.put("voodoo_princess_walk_1", Arrays.asList("voodoo_princess_walk_1", "voodoo_princess_walk_2", "voodoo_princess_walk_3", "voodoo_princess_walk_4", "voodoo_princess_walk_5"));
        soundGroups.put("water_elemental_walk_1", Arrays.asList("water_elemental_walk_1", "water_elemental_walk_2", "water_elemental_walk_3", "water_elemental_walk_4"));
        soundGroups.put("water_mage_walk_1", Arrays.asList("water_mage_walk_1", "water_mage_walk_2", "water_mage_walk_3", "water_mage_walk_4"));
        soundGroups.put("water_sorceress_walk_1", Arrays.asList("water_sorceress_walk_1", "water_sorceress_walk_2", "water_sorceress_walk_3", "water_sorceress_walk_4"));
        soundGroups.put("wile_e_coyote_walk_1", Arrays.asList("wile_e_coyote_walk_1", "wile_e_coyote_walk_2", "wile_e_coyote_walk_3", "wile_e_coyote_walk_4"));
        soundGroups.put("wisp_walk_1", Arrays.asList("wisp_walk_1", "wisp_walk_2", "wisp_walk_3"));
        soundGroups.put("worgen_beast_walk_1", Arrays.asList("worgen_beast_walk_1", "worgen_beast_walk_2", "worgen_beast_walk_3", "worgen_beast_walk_4"));
        soundGroups.put("yeti_walk_1", Arrays.asList("yeti_walk_1", "yeti_walk_2", "yeti_walk_3", "yeti_walk_4"));
        soundGroups.put("yoda_walk_1", Arrays.asList("yoda_walk_1", "yoda_walk_2", "yoda_walk_3", "yoda_walk_4"));

        // Each lettered name is its own key, mapped to a one-entry list that holds the same name.
        // For example, "alien_walk_loop_b" maps to a list containing only "alien_walk_loop_b".
        // This gives these entries the same List shape as the numbered series, so a caller can
        // handle both maps the same way.
        soundVariants.put("alien_walk_loop_a", Arrays.asList("alien_walk_loop_a"));
        soundVariants.put("alien_walk_loop_b", Arrays.asList("alien_walk_loop_b"));
        soundVariants.put("alien_walk_loop_c", Arrays.asList("alien_walk_loop_c"));
        soundVariants.put("blood_mage_skill2_walk_a", Arrays.asList("blood_mage_skill2_walk_a"));
        soundVariants.put("blood_mage_skill2_walk_b", Arrays.asList("blood_mage_skill2_walk_b"));
        soundVariants.put("brawler_victory_fire_a", Arrays.asList("brawler_victory_fire_a"));
        soundVariants.put("brawler_victory_fire_b", Arrays.asList("brawler_victory_fire_b"));
        soundVariants.put("bumblebee_walk_a", Arrays.asList("bumblebee_walk_a"));
        soundVariants.put("bumblebee_walk_b", Arrays.asList("bumblebee_walk_b"));
        soundVariants.put("catapult_dwarf_walk_a", Arrays.asList("catapult_dwarf_walk_a"));
        soundVariants.put("catapult_dwarf_walk_b", Arrays.asList("catapult_dwarf_walk_b"));
        soundVariants.put("chosen_one_armor_skill1_swing_a", Arrays.asList("chosen_one_armor_skill1_swing_a"));
        soundVariants.put("chosen_one_armor_skill1_swing_b", Arrays.asList("chosen_one_armor_skill1_swing_b"));
        soundVariants.put("chosen_one_armor_skill1_swing_c", Arrays.asList("chosen_one_armor_skill1_swing_c"));
        soundVariants.put("chosen_one_armor_victory_start_swing_a", Arrays.asList("chosen_one_armor_victory_start_swing_a"));
        soundVariants.put("chosen_one_armor_victory_start_swing_b", Arrays.asList("chosen_one_armor_victory_start_swing_b"));
        soundVariants.put("chosen_one_armor_victory_start_swing_c", Arrays.asList("chosen_one_armor_victory_start_swing_c"));
        soundVariants.put("cleric_walk_a", Arrays.asList("cleric_walk_a"));
        soundVariants.put("cleric_walk_b", Arrays.asList("cleric_walk_b"));
        soundVariants.put("cleric_walk_c", Arrays.asList("cleric_walk_c"));
        soundVariants.put("dark_guard_death_loop_a", Arrays.asList("dark_guard_death_loop_a"));
        soundVariants.put("dark_guard_death_loop_b", Arrays.asList("dark_guard_death_loop_b"));
        soundVariants.put("dark_guard_death_loop_c", Arrays.asList("dark_guard_death_loop_c"));
        soundVariants.put("dark_sorceress_death_punch_a", Arrays.asList("dark_sorceress_death_punch_a"));
        soundVariants.put("dark_sorceress_death_punch_b", Arrays.asList("dark_sorceress_death_punch_b"));
        soundVariants.put("dark_sorceress_death_punch_c", Arrays.asList("dark_sorceress_death_punch_c"));
        soundVariants.put("dark_sorceress_death_punch_d", Arrays.asList("dark_sorceress_death_punch_d"));
        soundVariants.put("demon_book_skill2_walk_a", Arrays.asList("demon_book_skill2_walk_a"));
        soundVariants.put("demon_book_skill2_walk_b", Arrays.asList("demon_book_skill2_walk_b"));
        soundVariants.put("demon_book_skill2_walk_c", Arrays.asList("demon_book_skill2_walk_c"));
        soundVariants.put("earth_sorceress_skill2_impact_a", Arrays.asList("earth_sorceress_skill2_impact_a"));
        soundVariants.put("earth_sorceress_skill2_impact_b", Arrays.asList("earth_sorceress_skill2_impact_b"));
        soundVariants.put("earth_sorceress_skill2_impact_c", Arrays.asList("earth_sorceress_skill2_impact_c"));
        // "elven_bard_walk_drum_a" and the numbered "elven_bard_walk_1" series are separate keys
        // in separate maps. Neither entry changes or replaces the other.
        soundVariants.put("elven_bard_walk_drum_a", Arrays.asList("elven_bard_walk_drum_a"));
        soundVariants.put("elven_bard_walk_drum_b", Arrays.asList("elven_bard_walk_drum_b"));
        soundVariants.put("epic_stars_strength_a", Arrays.asList("epic_stars_strength_a"));
        soundVariants.put("epic_stars_strength_b", Arrays.asList("epic_stars_strength_b"));
        soundVariants.put("epic_stars_strength_c", Arrays.asList("epic_stars_strength_c"));
        soundVariants.put("epic_stars_vitality_a", Arrays.asList("epic_stars_vitality_a"));
        soundVariants.put("epic_stars_vitality_b", Arrays.asList("epic_stars_vitality_b"));
        soundVariants.put("epic_stars_vitality_c", Arrays.asList("epic_stars_vitality_c"));
        soundVariants.put("faun_enchantress_victory_horn_a", Arrays.asList("faun_enchantress_victory_horn_a"));
        soundVariants.put("faun_enchantress_victory_horn_b", Arrays.asList("faun_enchantress_victory_horn_b"));
        soundVariants.put("fire_mage_death_stomp_a", Arrays.asList("fire_mage_death_stomp_a"));
        soundVariants.put("fire_mage_death_stomp_b", Arrays.asList("fire_mage_death_stomp_b"));
        soundVariants.put("fire_mage_death_stomp_c", Arrays.asList("fire_mage_death_stomp_c"));
        soundVariants.put("fire_sprite_walk_a", Arrays.asList("fire_sprite_walk_a"));
        soundVariants.put("fire_sprite_walk_b", Arrays.asList("fire_sprite_walk_b"));
        soundVariants.put("fire_sprite_walk_c", Arrays.asList("fire_sprite_walk_c"));
        soundVariants.put("heart_phoenix_walk_a", Arrays.asList("heart_phoenix_walk_a"));
        soundVariants.put("heart_phoenix_walk_b", Arrays.asList("heart_phoenix_walk_b"));
        soundVariants.put("heart_phoenix_walk_c", Arrays.asList("heart_phoenix_walk_c"));
        soundVariants.put("heart_phoenix_walk_d", Arrays.asList("heart_phoenix_walk_d"));
        soundVariants.put("hollow_king_walk_a", Arrays.asList("hollow_king_walk_a"));
        soundVariants.put("hollow_king_walk_b", Arrays.asList("hollow_king_walk_b"));
        soundVariants.put("hollow_king_walk_c", Arrays.asList("hollow_king_walk_c"));
        soundVariants.put("hollow_king_walk_d", Arrays.asList("hollow_king_walk_d"));
        // Digits inside a lettered name, such as "1200ms", are part of the name. Only the final
        // letter marks the variant.
        soundVariants.put("janitor_knight_skill1_loop_1200ms_a", Arrays.asList("janitor_knight_skill1_loop_1200ms_a"));
        soundVariants.put("janitor_knight_skill1_loop_1200ms_b", Arrays.asList("janitor_knight_skill1_loop_1200ms_b"));
        soundVariants.put("janitor_knight_walk_a", Arrays.asList("janitor_knight_walk_a"));
        soundVariants.put("janitor_knight_walk_b", Arrays.asList("janitor_knight_walk_b"));
        soundVariants.put("janitor_knight_walk_c", Arrays.asList("janitor_knight_walk_c"));
        soundVariants.put("janitor_knight_walk_d", Arrays.asList("janitor_knight_walk_d"));
        soundVariants.put("janitor_knight_walkfoley_a", Arrays.asList("janitor_knight_walkfoley_a"));
        soundVariants.put("janitor_knight_walkfoley_b", Arrays.asList("janitor_knight_walkfoley_b"));
        soundVariants.put("jinn_skill1_loop_a", Arrays.asList("jinn_skill1_loop_a"));
        soundVariants.put("jinn_skill1_loop_b", Arrays.asList("jinn_skill1_loop_b"));
        soundVariants.put("jinn_skill1_loop_c", Arrays.asList("jinn_skill1_loop_c"));
        soundVariants.put("jinn_walk_a", Arrays.asList("jinn_walk_a"));
        soundVariants.put("jinn_walk_b", Arrays.asList("jinn_walk_b"));
        soundVariants.put("jinn_walk_c", Arrays.asList("jinn_walk_c"));
        soundVariants.put("lightning_mage_skill2_impact_a", Arrays.asList("lightning_mage_skill2_impact_a"));
        soundVariants.put("lightning_mage_skill2_impact_b", Arrays.asList("lightning_mage_skill2_impact_b"));
        soundVariants.put("magic_knight_attack_impact_a", Arrays.asList("magic_knight_attack_impact_a"));
        soundVariants.put("magic_knight_attack_impact_b", Arrays.asList("magic_knight_attack_impact_b"));
        // This is the longest lettered run in the table, with six names from "_a" through "_f".
        // Each letter is still its own one-entry key.
        soundVariants.put("magpie_mage_skill2_loop_a", Arrays.asList("magpie_mage_skill2_loop_a"));
        soundVariants.put("magpie_mage_skill2_loop_b", Arrays.asList("magpie_mage_skill2_loop_b"));
        soundVariants.put("magpie_mage_skill2_loop_c", Arrays.asList("magpie_mage_skill2_loop_c"));
        soundVariants.put("magpie_mage_skill2_loop_d", Arrays.asList("magpie_mage_skill2_loop_d"));
        soundVariants.put("magpie_mage_skill2_loop_e", Arrays.asList("magpie_mage_skill2_loop_e"));
        soundVariants.put("magpie_mage_skill2_loop_f", Arrays.asList("magpie_mage_skill2_loop_f"));
        soundVariants.put("narwhal_walk_a", Arrays.asList("narwhal_walk_a"));
        soundVariants.put("narwhal_walk_b", Arrays.asList("narwhal_walk_b"));
        soundVariants.put("narwhal_walk_c", Arrays.asList("narwhal_walk_c"));
        soundVariants.put("new_hero_a", Arrays.asList("new_hero_a"));
        soundVariants.put("new_hero_b", Arrays.asList("new_hero_b"));
        soundVariants.put("new_hero_c", Arrays.asList("new_hero_c"));
        soundVariants.put("new_hero_d", Arrays.asList("new_hero_d"));
        soundVariants.put("noob_hero_skill1_loop_magic_a", Arrays.asList("noob_hero_skill1_loop_magic_a"));
        soundVariants.put("noob_hero_skill1_loop_magic_b", Arrays.asList("noob_hero_skill1_loop_magic_b"));
        soundVariants.put("panther_stalker_skill1_loop_hero_dirt_a", Arrays.asList("panther_stalker_skill1_loop_hero_dirt_a"));
        soundVariants.put("panther_stalker_skill1_loop_hero_dirt_b", Arrays.asList("panther_stalker_skill1_loop_hero_dirt_b"));
        soundVariants.put("panther_stalker_skill1_loop_hero_dirt_c", Arrays.asList("panther_stalker_skill1_loop_hero_dirt_c"));
        soundVariants.put("panther_stalker_skill1_loop_hero_dirt_d", Arrays.asList("panther_stalker_skill1_loop_hero_dirt_d"));
        soundVariants.put("panther_stalker_skill1_start_stomp_a", Arrays.asList("panther_stalker_skill1_start_stomp_a"));
        soundVariants.put("panther_stalker_skill1_start_stomp_b", Arrays.asList("panther_stalker_skill1_start_stomp_b"));
        soundVariants.put("panther_stalker_victory_footstep_a", Arrays.asList("panther_stalker_victory_footstep_a"));
        soundVariants.put("panther_stalker_victory_footstep_b", Arrays.asList("panther_stalker_victory_footstep_b"));
        soundVariants.put("panther_stalker_victory_tailswing_a", Arrays.asList("panther_stalker_victory_tailswing_a"));
        soundVariants.put("panther_stalker_victory_tailswing_b", Arrays.asList("panther_stalker_victory_tailswing_b"));
        soundVariants.put("pirate_walk_leather_a", Arrays.asList("pirate_walk_leather_a"));
        soundVariants.put("pirate_walk_leather_b", Arrays.asList("pirate_walk_leather_b"));
        soundVariants.put("pirate_walk_leather_c", Arrays.asList("pirate_walk_leather_c"));
        soundVariants.put("pirate_walk_peg_a", Arrays.asList("pirate_walk_peg_a"));
        soundVariants.put("pirate_walk_peg_b", Arrays.asList("pirate_walk_peg_b"));
        soundVariants.put("pixie_walk_a", Arrays.asList("pixie_walk_a"));
        soundVariants.put("pixie_walk_b", Arrays.asList("pixie_walk_b"));
        soundVariants.put("pixie_walk_c", Arrays.asList("pixie_walk_c"));
        soundVariants.put("pixie_walk_d", Arrays.asList("pixie_walk_d"));
        soundVariants.put("plunger_boi_victory_jump_a", Arrays.asList("plunger_boi_victory_jump_a"));
        soundVariants.put("plunger_boi_victory_jump_b", Arrays.asList("plunger_boi_victory_jump_b"));
        soundVariants.put("robot_walk_a", Arrays.asList("robot_walk_a"));
        soundVariants.put("robot_walk_b", Arrays.asList("robot_walk_b"));
        soundVariants.put("scorpion_prince_attack_fire_a", Arrays.asList("scorpion_prince_attack_fire_a"));
        soundVariants.put("scorpion_prince_attack_fire_b", Arrays.asList("scorpion_prince_attack_fire_b"));
        // The "1300" here, like the "970" and "2000" further down, is part of the key text. It
        // plays no part in how the entry is keyed or grouped.
        soundVariants.put("spark_phoenix_skill2_orbs_1300_a", Arrays.asList("spark_phoenix_skill2_orbs_1300_a"));
        soundVariants.put("spark_phoenix_skill2_orbs_1300_b", Arrays.asList("spark_phoenix_skill2_orbs_1300_b"));
        soundVariants.put("splash_phoenix_skill1_ricochet_a", Arrays.asList("splash_phoenix_skill1_ricochet_a"));
        soundVariants.put("splash_phoenix_skill1_ricochet_b", Arrays.asList("splash_phoenix_skill1_ricochet_b"));
        soundVariants.put("splash_phoenix_skill2_pop_a", Arrays.asList("splash_phoenix_skill2_pop_a"));
        soundVariants.put("splash_phoenix_skill2_pop_b", Arrays.asList("splash_phoenix_skill2_pop_b"));
        soundVariants.put("squid_victory_loop_a", Arrays.asList("squid_victory_loop_a"));
        soundVariants.put("squid_victory_loop_b", Arrays.asList("squid_victory_loop_b"));
        soundVariants.put("squid_walk_a", Arrays.asList("squid_walk_a"));
        soundVariants.put("squid_walk_b", Arrays.asList("squid_walk_b"));
        soundVariants.put("squid_walk_c", Arrays.asList("squid_walk_c"));
        soundVariants.put("surge_phoenix_skill1_impact_a", Arrays.asList("surge_phoenix_skill1_impact_a"));
        soundVariants.put("surge_phoenix_skill1_impact_b", Arrays.asList("surge_phoenix_skill1_impact_b"));
        // The number comes before "orbs" in this name, while the spark_phoenix entry puts it
        // after. Keys must be matched exactly as written here.
        soundVariants.put("surge_phoenix_skill2_970_orbs_a", Arrays.asList("surge_phoenix_skill2_970_orbs_a"));
        soundVariants.put("surge_phoenix_skill2_970_orbs_b", Arrays.asList("surge_phoenix_skill2_970_orbs_b"));
        soundVariants.put("tentacle_siren_walk_a", Arrays.asList("tentacle_siren_walk_a"));
        soundVariants.put("tentacle_siren_walk_b", Arrays.asList("tentacle_siren_walk_b"));
        soundVariants.put("the_grizz_skill1_loop_feet_a", Arrays.asList("the_grizz_skill1_loop_feet_a"));
        soundVariants.put("the_grizz_skill1_loop_feet_b", Arrays.asList("the_grizz_skill1_loop_feet_b"));
        soundVariants.put("tournament_result_win_a", Arrays.asList("tournament_result_win_a"));
        soundVariants.put("tournament_result_win_b", Arrays.asList("tournament_result_win_b"));
        soundVariants.put("turtle_samurai_skill2_loop_2000_a", Arrays.asList("turtle_samurai_skill2_loop_2000_a"));
        soundVariants.put("turtle_samurai_skill2_loop_2000_b", Arrays.asList("turtle_samurai_skill2_loop_2000_b"));
    }

}
