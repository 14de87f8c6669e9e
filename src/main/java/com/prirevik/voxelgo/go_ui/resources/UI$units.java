/*
 * Holds unit asset paths and resolves a unit key to a path. Each public constant is a path of the
 * form base/units/ followed by the constant's own name, for code that references a unit directly.
 * The get method does not read those constants. It turns the key into a UI$units$fields constant
 * through AdNetwork.tryValueOf and answers from a static EnumMap created through UI$units$1. It
 * returns an empty string when that conversion gives null. The map is filled once, when the class
 * initializes, before any call to get can run.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers never need an
 * instance.
 */
public final class UI$units {
   /**
    * These are compile-time constants, so Java copies their values into every class that
    * references them. Changing a path here means recompiling those classes too, or they keep the
    * old string.
    */
   public static final String unit_serpent_king = "base/units/unit_serpent_king";
   public static final String unit_tabbigail = "base/units/unit_tabbigail";
   public static final String unit_musketeer = "base/units/unit_musketeer";
   /**
    * unit_skeleton_king_2 further down is a separate path. The suffix is part of the asset name
    * and is not an index that anything here computes or increments.
    */
   public static final String unit_skeleton_king = "base/units/unit_skeleton_king";
   public static final String unit_air_sorceress = "base/units/unit_air_sorceress";
   public static final String unit_necromancer_sleepcaster = "base/units/unit_necromancer_sleepcaster";
   /**
    * This is one of three shield minion colors, with blue and red further down. Each color is its
    * own complete path, and none is derived from another here.
    */
   public static final String unit_shield_minion_green = "base/units/unit_shield_minion_green";
   /**
    * This spelling is dragonheir, with no underscore. unit_dragon_heir_boss_evil further down is a
    * different string, so a lookup must use the exact spelling to reach this path.
    */
   public static final String unit_dragonheir_boss_evil = "base/units/unit_dragonheir_boss_evil";
   /**
    * unit_shadow_minion1, unit_shadow_minion2, unit_shadow_minion3 and the unsuffixed
    * unit_shadow_minion are four distinct paths. The unsuffixed one is not a fallback for the
    * numbered ones.
    */
   public static final String unit_shadow_minion1 = "base/units/unit_shadow_minion1";
   public static final String unit_queen_bruja = "base/units/unit_queen_bruja";
   public static final String unit_turtle_samurai = "base/units/unit_turtle_samurai";
   public static final String unit_janitor_knight = "base/units/unit_janitor_knight";
   public static final String unit_necromancer = "base/units/unit_necromancer";
   public static final String unit_skeleton_king_2 = "base/units/unit_skeleton_king_2";
   public static final String unit_swash_buckler = "base/units/unit_swash_buckler";
   /**
    * The acolyte variants differ only by a color suffix: dirty_red, yellow, blue, green, purple
    * and red. dirty_red and red are two distinct paths.
    */
   public static final String unit_acolyte_dirty_red = "base/units/unit_acolyte_dirty_red";
   public static final String unit_lion_knight = "base/units/unit_lion_knight";
   public static final String unit_highwayman = "base/units/unit_highwayman";
   public static final String unit_narwhal = "base/units/unit_narwhal";
   public static final String unit_turtle_minion = "base/units/unit_turtle_minion";
   public static final String unit_shield_breaker = "base/units/unit_shield_breaker";
   public static final String unit_wild_cyote = "base/units/unit_wild_cyote";
   public static final String unit_tiger = "base/units/unit_tiger";
   public static final String unit_sumo_sloth = "base/units/unit_sumo_sloth";
   public static final String unit_magical_girl = "base/units/unit_magical_girl";
   public static final String unit_catapult_dwarf = "base/units/unit_catapult_dwarf";
   public static final String unit_pumbaa = "base/units/unit_pumbaa";
   public static final String unit_barista_mage = "base/units/unit_barista_mage";
   public static final String unit_stage_magician = "base/units/unit_stage_magician";
   public static final String unit_ladyknifefighter = "base/units/unit_ladyknifefighter";
   public static final String unit_snowhulk = "base/units/unit_snowhulk";
   /**
    * The phoenix units (spark, splash, earth, heart, sizzle) share no base path. Each one is its
    * own full constant.
    */
   public static final String unit_spark_phoenix = "base/units/unit_spark_phoenix";
   public static final String unit_twin_trackers = "base/units/unit_twin_trackers";
   public static final String unit_scorpion_prince = "base/units/unit_scorpion_prince";
   public static final String unit_geodehedgehog = "base/units/unit_geodehedgehog";
   public static final String unit_shadow_minion2 = "base/units/unit_shadow_minion2";
   public static final String unit_demon_book = "base/units/unit_demon_book";
   public static final String unit_acolyte_yellow = "base/units/unit_acolyte_yellow";
   public static final String unit_alien = "base/units/unit_alien";
   public static final String unit_antihero = "base/units/unit_antihero";
   public static final String unit_death_ninja = "base/units/unit_death_ninja";
   public static final String unit_robot = "base/units/unit_robot";
   /**
    * This path and unit_mother_nature further down are separate entries. The goldendruid suffix
    * does not resolve through the plain name.
    */
   public static final String unit_mother_nature_goldendruid = "base/units/unit_mother_nature_goldendruid";
   public static final String unit_pancakes = "base/units/unit_pancakes";
   public static final String unit_dark_guard = "base/units/unit_dark_guard";
   public static final String unit_forgotten_champion = "base/units/unit_forgotten_champion";
   public static final String unit_grizz = "base/units/unit_grizz";
   public static final String unit_shining_guardian = "base/units/unit_shining_guardian";
   public static final String unit_yeti = "base/units/unit_yeti";
   public static final String unit_jinn = "base/units/unit_jinn";
   public static final String unit_soul_collector = "base/units/unit_soul_collector";
   public static final String unit_minotaur = "base/units/unit_minotaur";
   public static final String unit_bumble_bee = "base/units/unit_bumble_bee";
   /**
    * The warpmage variants (fury, focus, finesse) are three independent paths with no shared
    * prefix constant.
    */
   public static final String unit_warpmage_fury = "base/units/unit_warpmage_fury";
   public static final String unit_granny_gardener = "base/units/unit_granny_gardener";
   public static final String unit_hulk = "base/units/unit_hulk";
   public static final String unit_demon_lord = "base/units/unit_demon_lord";
   public static final String unit_faun_enchantress = "base/units/unit_faun_enchantress";
   public static final String unit_shark_tank = "base/units/unit_shark_tank";
   public static final String unit_brass_monk = "base/units/unit_brass_monk";
   public static final String unit_acolyte_blue = "base/units/unit_acolyte_blue";
   public static final String unit_unicorn = "base/units/unit_unicorn";
   public static final String unit_kangaroo = "base/units/unit_kangaroo";
   public static final String unit_magic_shrek = "base/units/unit_magic_shrek";
   /**
    * Word order matters here. unit_dragon_heir_boss, unit_boss_dragon_heir and unit_dragon_heir
    * are three different strings, and each one names its own path.
    */
   public static final String unit_dragon_heir_boss = "base/units/unit_dragon_heir_boss";
   public static final String unit_splash_phoenix = "base/units/unit_splash_phoenix";
   public static final String unit_cyber_punk_ninja = "base/units/unit_cyber_punk_ninja";
   public static final String unit_wizard = "base/units/unit_wizard";
   public static final String unit_melee_tentacle = "base/units/unit_melee_tentacle";
   public static final String unit_light_sorceress = "base/units/unit_light_sorceress";
   public static final String unit_chosen_one = "base/units/unit_chosen_one";
   /**
    * The poison mage family has several near-identical names: unit_poisonmage_boss_evil,
    * unit_poison_mage_boss_evil, unit_boss_poison_mage, unit_poison_mage_boss and
    * unit_poison_mage. They differ only in underscores and word order, and each is a separate
    * path.
    */
   public static final String unit_poisonmage_boss_evil = "base/units/unit_poisonmage_boss_evil";
   public static final String unit_shadow_minion3 = "base/units/unit_shadow_minion3";
   public static final String unit_noob = "base/units/unit_noob";
   public static final String unit_leaf_baby = "base/units/unit_leaf_baby";
   public static final String unit_bloodmage = "base/units/unit_bloodmage";
   public static final String unit_legolass = "base/units/unit_legolass";
   public static final String unit_poison_mage_boss_evil = "base/units/unit_poison_mage_boss_evil";
   public static final String unit_worgen_beast = "base/units/unit_worgen_beast";
   public static final String unit_fire_mage = "base/units/unit_fire_mage";
   public static final String unit_dark_sorceress = "base/units/unit_dark_sorceress";
   public static final String unit_baby_mech = "base/units/unit_baby_mech";
   public static final String unit_old_alchemist = "base/units/unit_old_alchemist";
   public static final String unit_pixie = "base/units/unit_pixie";
   public static final String unit_warpmage_focus = "base/units/unit_warpmage_focus";
   public static final String unit_eggsecutioner = "base/units/unit_eggsecutioner";
   public static final String unit_baby_hippo = "base/units/unit_baby_hippo";
   public static final String unit_veteran_captain = "base/units/unit_veteran_captain";
   public static final String unit_boss_dragon_heir = "base/units/unit_boss_dragon_heir";
   public static final String unit_voodoo_princess = "base/units/unit_voodoo_princess";
   public static final String unit_dragoon = "base/units/unit_dragoon";
   public static final String unit_boss_poison_mage = "base/units/unit_boss_poison_mage";
   public static final String unit_big_game_hunter = "base/units/unit_big_game_hunter";
   /**
    * unit_wraith_boss_evil, unit_wraith_boss, unit_boss_wraith and unit_wraith are four separate
    * paths that differ only in word order and suffix.
    */
   public static final String unit_wraith_boss_evil = "base/units/unit_wraith_boss_evil";
   public static final String unit_gandar_ramsay = "base/units/unit_gandar_ramsay";
   public static final String unit_water_elemental = "base/units/unit_water_elemental";
   public static final String unit_earth_phoenix = "base/units/unit_earth_phoenix";
   public static final String unit_acolyte_green = "base/units/unit_acolyte_green";
   public static final String unit_fire_sprite = "base/units/unit_fire_sprite";
   public static final String unit_professor_mcgonagall = "base/units/unit_professor_mcgonagall";
   public static final String unit_heart_phoenix = "base/units/unit_heart_phoenix";
   public static final String unit_warpmage_finesse = "base/units/unit_warpmage_finesse";
   public static final String unit_portal_architect = "base/units/unit_portal_architect";
   public static final String unit_pandamage = "base/units/unit_pandamage";
   public static final String unit_ent = "base/units/unit_ent";
   public static final String unit_dragon_heir_boss_evil = "base/units/unit_dragon_heir_boss_evil";
   public static final String unit_grug = "base/units/unit_grug";
   public static final String unit_darkmagicalgirl_venetianwitch = "base/units/unit_darkmagicalgirl_venetianwitch";
   public static final String unit_acolyte_purple = "base/units/unit_acolyte_purple";
   public static final String unit_pantherstalker = "base/units/unit_pantherstalker";
   public static final String unit_dramallama = "base/units/unit_dramallama";
   public static final String unit_vampire_bunny = "base/units/unit_vampire_bunny";
   public static final String unit_valkyrie = "base/units/unit_valkyrie";
   public static final String unit_rebel = "base/units/unit_rebel";
   public static final String unit_shield_minion_blue = "base/units/unit_shield_minion_blue";
   public static final String unit_engineer = "base/units/unit_engineer";
   public static final String unit_brawler = "base/units/unit_brawler";
   public static final String unit_ancient_siren = "base/units/unit_ancient_siren";
   public static final String unit_snail = "base/units/unit_snail";
   public static final String unit_rocketsheep = "base/units/unit_rocketsheep";
   public static final String unit_mother_nature = "base/units/unit_mother_nature";
   public static final String unit_wisp = "base/units/unit_wisp";
   public static final String unit_hardenedmerc = "base/units/unit_hardenedmerc";
   public static final String unit_poison_mage = "base/units/unit_poison_mage";
   public static final String unit_pirate = "base/units/unit_pirate";
   public static final String unit_airelemental = "base/units/unit_airelemental";
   public static final String unit_grimelda_reaper = "base/units/unit_grimelda_reaper";
   public static final String unit_elven_bard = "base/units/unit_elven_bard";
   public static final String unit_water_mage = "base/units/unit_water_mage";
   public static final String unit_katniss = "base/units/unit_katniss";
   public static final String unit_paladin = "base/units/unit_paladin";
   public static final String unit_wraith = "base/units/unit_wraith";
   public static final String unit_squid = "base/units/unit_squid";
   public static final String unit_the_beast = "base/units/unit_the_beast";
   public static final String unit_stoick = "base/units/unit_stoick";
   public static final String unit_water_sorceress = "base/units/unit_water_sorceress";
   public static final String unit_lightning_mage = "base/units/unit_lightning_mage";
   public static final String unit_hollow_skin = "base/units/unit_hollow_skin";
   public static final String unit_brogue_rowman = "base/units/unit_brogue_rowman";
   public static final String unit_dragon_lady = "base/units/unit_dragon_lady";
   public static final String unit_yoda = "base/units/unit_yoda";
   public static final String unit_poison_mage_boss = "base/units/unit_poison_mage_boss";
   public static final String unit_blue_mage = "base/units/unit_blue_mage";
   public static final String unit_cleric = "base/units/unit_cleric";
   /**
    * unit_house further down is a separate path. The gold suffix does not pick a variant of it.
    */
   public static final String unit_house_gold = "base/units/unit_house_gold";
   public static final String unit_scarred_brawler = "base/units/unit_scarred_brawler";
   public static final String unit_magpie_mage = "base/units/unit_magpie_mage";
   public static final String unit_owlbear = "base/units/unit_owlbear";
   public static final String unit_house = "base/units/unit_house";
   public static final String unit_earth_sorceress = "base/units/unit_earth_sorceress";
   public static final String unit_wraith_boss = "base/units/unit_wraith_boss";
   public static final String unit_plague_doctor = "base/units/unit_plague_doctor";
   public static final String unit_gelatinouscube = "base/units/unit_gelatinouscube";
   public static final String unit_boss_wraith = "base/units/unit_boss_wraith";
   public static final String unit_girl_back_home = "base/units/unit_girl_back_home";
   public static final String unit_princess_buttercup = "base/units/unit_princess_buttercup";
   public static final String unit_plunger_boi = "base/units/unit_plunger_boi";
   /**
    * This is the only constant whose name and path do not start with unit_.
    */
   public static final String empty_unit = "base/units/empty_unit";
   public static final String unit_sizzle_phoenix = "base/units/unit_sizzle_phoenix";
   public static final String unit_magic_knight = "base/units/unit_magic_knight";
   /**
    * unit_mass_destruction_burntmarshmallow further down is a separate path, not a suffix that
    * anything here appends to this one.
    */
   public static final String unit_mass_destruction = "base/units/unit_mass_destruction";
   public static final String unit_acolyte_red = "base/units/unit_acolyte_red";
   public static final String unit_dragon_heir = "base/units/unit_dragon_heir";
   public static final String unit_dwarf_mage = "base/units/unit_dwarf_mage";
   public static final String unit_hollow_king = "base/units/unit_hollow_king";
   public static final String unit_mass_destruction_burntmarshmallow = "base/units/unit_mass_destruction_burntmarshmallow";
   /**
    * unit_melee_tentacle above and this ranged tentacle are separate paths with different
    * prefixes, npc versus melee.
    */
   public static final String unit_npc_tentacle_ranged = "base/units/unit_npc_tentacle_ranged";
   public static final String unit_shadow_minion = "base/units/unit_shadow_minion";
   public static final String unit_shield_minion_red = "base/units/unit_shield_minion_red";
   public static final String unit_viking_shieldmaiden = "base/units/unit_viking_shieldmaiden";
   /**
    * Filled once during class initialization, with contents that come from UI$units$1 and keys of
    * type UI$units$fields. get can return a path only if UI$units$1 puts it here; adding a
    * constant above does not add an entry.
    */
   private static final EnumMap<UI$units$fields, String> map = new UI$units$1(UI$units$fields.class);

   /**
    * Protected and static, so other classes in this package, such as UIAssetHelper, can call it.
    * Whenever tryValueOf returns null for a key, get returns an empty string rather than null, so
    * callers see an unknown key as an empty path.
    */
   protected static String get(String key) {
      // The key is matched against UI$units$fields, not against the constants above. The set of
      // accepted keys is therefore whatever that enum defines.
      UI$units$fields field = (UI$units$fields)AdNetwork.<UI$units$fields>tryValueOf(UI$units$fields.class, key, null);
      // Two cases lead here. A field that tryValueOf produced but that has no entry in map yields
      // null, because EnumMap.get returns null for a missing entry. Only a null field gives the
      // empty string.
      return field != null ? (String)map.get(field) : "";
   }
}
