/*
 * Builds a ready-filled lookup from unit constants to asset path strings under "base/units/", with
 * every entry written in the constructor. Being an EnumMap, it stores values in an array indexed
 * by each constant's ordinal. So get is a direct index and iteration follows the declaration order
 * of UI$units$fields, not the order of the puts here. The map stays an ordinary mutable EnumMap
 * after construction, because nothing here overrides put or remove.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * The class is final, so the put calls in the constructor cannot reach an overriding method in a
 * subclass.
 */
final class UI$units$1 extends EnumMap<UI$units$fields, String> {
   /**
    * The parameter is a raw Class, so the key type is checked only at run time. If any other enum
    * class is passed, the first put throws ClassCastException, and a null class makes the EnumMap
    * constructor throw NullPointerException.
    */
   UI$units$1(Class enumClass) {
      // The superclass constructor must run first: it sizes the backing array to the number of
      // constants in the given enum, and every put below writes into that array.
      super(enumClass);
      // Each value below is "base/units/" followed by the key constant's own name; for example
      // empty_unit gives "base/units/empty_unit". There are 170 put calls, each with a different
      // constant, so size() is 170 once the constructor returns. A constant of UI$units$fields
      // that is never put here returns null from get.
      this.put(UI$units$fields.empty_unit, "base/units/empty_unit");
      this.put(UI$units$fields.unit_acolyte_blue, "base/units/unit_acolyte_blue");
      this.put(UI$units$fields.unit_acolyte_dirty_red, "base/units/unit_acolyte_dirty_red");
      this.put(UI$units$fields.unit_acolyte_green, "base/units/unit_acolyte_green");
      this.put(UI$units$fields.unit_acolyte_purple, "base/units/unit_acolyte_purple");
      this.put(UI$units$fields.unit_acolyte_red, "base/units/unit_acolyte_red");
      this.put(UI$units$fields.unit_acolyte_yellow, "base/units/unit_acolyte_yellow");
      this.put(UI$units$fields.unit_air_sorceress, "base/units/unit_air_sorceress");
      this.put(UI$units$fields.unit_airelemental, "base/units/unit_airelemental");
      this.put(UI$units$fields.unit_alien, "base/units/unit_alien");
      this.put(UI$units$fields.unit_ancient_siren, "base/units/unit_ancient_siren");
      this.put(UI$units$fields.unit_antihero, "base/units/unit_antihero");
      this.put(UI$units$fields.unit_baby_hippo, "base/units/unit_baby_hippo");
      this.put(UI$units$fields.unit_baby_mech, "base/units/unit_baby_mech");
      this.put(UI$units$fields.unit_barista_mage, "base/units/unit_barista_mage");
      this.put(UI$units$fields.unit_big_game_hunter, "base/units/unit_big_game_hunter");
      this.put(UI$units$fields.unit_bloodmage, "base/units/unit_bloodmage");
      this.put(UI$units$fields.unit_blue_mage, "base/units/unit_blue_mage");
      this.put(UI$units$fields.unit_boss_dragon_heir, "base/units/unit_boss_dragon_heir");
      this.put(UI$units$fields.unit_boss_poison_mage, "base/units/unit_boss_poison_mage");
      this.put(UI$units$fields.unit_boss_wraith, "base/units/unit_boss_wraith");
      this.put(UI$units$fields.unit_brass_monk, "base/units/unit_brass_monk");
      this.put(UI$units$fields.unit_brawler, "base/units/unit_brawler");
      this.put(UI$units$fields.unit_brogue_rowman, "base/units/unit_brogue_rowman");
      this.put(UI$units$fields.unit_bumble_bee, "base/units/unit_bumble_bee");
      this.put(UI$units$fields.unit_catapult_dwarf, "base/units/unit_catapult_dwarf");
      this.put(UI$units$fields.unit_chosen_one, "base/units/unit_chosen_one");
      this.put(UI$units$fields.unit_cleric, "base/units/unit_cleric");
      this.put(UI$units$fields.unit_cyber_punk_ninja, "base/units/unit_cyber_punk_ninja");
      this.put(UI$units$fields.unit_dark_guard, "base/units/unit_dark_guard");
      this.put(UI$units$fields.unit_dark_sorceress, "base/units/unit_dark_sorceress");
      this.put(UI$units$fields.unit_darkmagicalgirl_venetianwitch, "base/units/unit_darkmagicalgirl_venetianwitch");
      this.put(UI$units$fields.unit_death_ninja, "base/units/unit_death_ninja");
      this.put(UI$units$fields.unit_demon_book, "base/units/unit_demon_book");
      this.put(UI$units$fields.unit_demon_lord, "base/units/unit_demon_lord");
      this.put(UI$units$fields.unit_dragon_heir, "base/units/unit_dragon_heir");
      this.put(UI$units$fields.unit_dragon_heir_boss, "base/units/unit_dragon_heir_boss");
      this.put(UI$units$fields.unit_dragon_heir_boss_evil, "base/units/unit_dragon_heir_boss_evil");
      this.put(UI$units$fields.unit_dragon_lady, "base/units/unit_dragon_lady");
      // This put sits after unit_dragon_lady in the source, but EnumMap places it by ordinal, so
      // its position in this list changes neither storage nor iteration order.
      this.put(UI$units$fields.unit_dragonheir_boss_evil, "base/units/unit_dragonheir_boss_evil");
      this.put(UI$units$fields.unit_dragoon, "base/units/unit_dragoon");
      this.put(UI$units$fields.unit_dramallama, "base/units/unit_dramallama");
      this.put(UI$units$fields.unit_dwarf_mage, "base/units/unit_dwarf_mage");
      this.put(UI$units$fields.unit_earth_phoenix, "base/units/unit_earth_phoenix");
      this.put(UI$units$fields.unit_earth_sorceress, "base/units/unit_earth_sorceress");
      this.put(UI$units$fields.unit_eggsecutioner, "base/units/unit_eggsecutioner");
      this.put(UI$units$fields.unit_elven_bard, "base/units/unit_elven_bard");
      this.put(UI$units$fields.unit_engineer, "base/units/unit_engineer");
      this.put(UI$units$fields.unit_ent, "base/units/unit_ent");
      this.put(UI$units$fields.unit_faun_enchantress, "base/units/unit_faun_enchantress");
      this.put(UI$units$fields.unit_fire_mage, "base/units/unit_fire_mage");
      this.put(UI$units$fields.unit_fire_sprite, "base/units/unit_fire_sprite");
      this.put(UI$units$fields.unit_forgotten_champion, "base/units/unit_forgotten_champion");
      this.put(UI$units$fields.unit_gandar_ramsay, "base/units/unit_gandar_ramsay");
      this.put(UI$units$fields.unit_gelatinouscube, "base/units/unit_gelatinouscube");
      this.put(UI$units$fields.unit_geodehedgehog, "base/units/unit_geodehedgehog");
      this.put(UI$units$fields.unit_girl_back_home, "base/units/unit_girl_back_home");
      this.put(UI$units$fields.unit_granny_gardener, "base/units/unit_granny_gardener");
      this.put(UI$units$fields.unit_grimelda_reaper, "base/units/unit_grimelda_reaper");
      this.put(UI$units$fields.unit_grizz, "base/units/unit_grizz");
      this.put(UI$units$fields.unit_grug, "base/units/unit_grug");
      this.put(UI$units$fields.unit_hardenedmerc, "base/units/unit_hardenedmerc");
      this.put(UI$units$fields.unit_heart_phoenix, "base/units/unit_heart_phoenix");
      this.put(UI$units$fields.unit_highwayman, "base/units/unit_highwayman");
      this.put(UI$units$fields.unit_hollow_king, "base/units/unit_hollow_king");
      this.put(UI$units$fields.unit_hollow_skin, "base/units/unit_hollow_skin");
      this.put(UI$units$fields.unit_house, "base/units/unit_house");
      this.put(UI$units$fields.unit_house_gold, "base/units/unit_house_gold");
      this.put(UI$units$fields.unit_hulk, "base/units/unit_hulk");
      this.put(UI$units$fields.unit_janitor_knight, "base/units/unit_janitor_knight");
      this.put(UI$units$fields.unit_jinn, "base/units/unit_jinn");
      this.put(UI$units$fields.unit_kangaroo, "base/units/unit_kangaroo");
      this.put(UI$units$fields.unit_katniss, "base/units/unit_katniss");
      this.put(UI$units$fields.unit_ladyknifefighter, "base/units/unit_ladyknifefighter");
      this.put(UI$units$fields.unit_leaf_baby, "base/units/unit_leaf_baby");
      this.put(UI$units$fields.unit_legolass, "base/units/unit_legolass");
      this.put(UI$units$fields.unit_light_sorceress, "base/units/unit_light_sorceress");
      this.put(UI$units$fields.unit_lightning_mage, "base/units/unit_lightning_mage");
      this.put(UI$units$fields.unit_lion_knight, "base/units/unit_lion_knight");
      this.put(UI$units$fields.unit_magic_knight, "base/units/unit_magic_knight");
      this.put(UI$units$fields.unit_magic_shrek, "base/units/unit_magic_shrek");
      this.put(UI$units$fields.unit_magical_girl, "base/units/unit_magical_girl");
      this.put(UI$units$fields.unit_magpie_mage, "base/units/unit_magpie_mage");
      this.put(UI$units$fields.unit_mass_destruction, "base/units/unit_mass_destruction");
      this.put(UI$units$fields.unit_mass_destruction_burntmarshmallow, "base/units/unit_mass_destruction_burntmarshmallow");
      this.put(UI$units$fields.unit_melee_tentacle, "base/units/unit_melee_tentacle");
      this.put(UI$units$fields.unit_minotaur, "base/units/unit_minotaur");
      this.put(UI$units$fields.unit_mother_nature, "base/units/unit_mother_nature");
      this.put(UI$units$fields.unit_mother_nature_goldendruid, "base/units/unit_mother_nature_goldendruid");
      this.put(UI$units$fields.unit_musketeer, "base/units/unit_musketeer");
      this.put(UI$units$fields.unit_narwhal, "base/units/unit_narwhal");
      this.put(UI$units$fields.unit_necromancer, "base/units/unit_necromancer");
      this.put(UI$units$fields.unit_necromancer_sleepcaster, "base/units/unit_necromancer_sleepcaster");
      this.put(UI$units$fields.unit_noob, "base/units/unit_noob");
      this.put(UI$units$fields.unit_npc_tentacle_ranged, "base/units/unit_npc_tentacle_ranged");
      this.put(UI$units$fields.unit_old_alchemist, "base/units/unit_old_alchemist");
      this.put(UI$units$fields.unit_owlbear, "base/units/unit_owlbear");
      this.put(UI$units$fields.unit_paladin, "base/units/unit_paladin");
      this.put(UI$units$fields.unit_pancakes, "base/units/unit_pancakes");
      this.put(UI$units$fields.unit_pandamage, "base/units/unit_pandamage");
      this.put(UI$units$fields.unit_pantherstalker, "base/units/unit_pantherstalker");
      this.put(UI$units$fields.unit_pirate, "base/units/unit_pirate");
      this.put(UI$units$fields.unit_pixie, "base/units/unit_pixie");
      this.put(UI$units$fields.unit_plague_doctor, "base/units/unit_plague_doctor");
      this.put(UI$units$fields.unit_plunger_boi, "base/units/unit_plunger_boi");
      this.put(UI$units$fields.unit_poison_mage, "base/units/unit_poison_mage");
      this.put(UI$units$fields.unit_poison_mage_boss, "base/units/unit_poison_mage_boss");
      this.put(UI$units$fields.unit_poison_mage_boss_evil, "base/units/unit_poison_mage_boss_evil");
      this.put(UI$units$fields.unit_poisonmage_boss_evil, "base/units/unit_poisonmage_boss_evil");
      this.put(UI$units$fields.unit_portal_architect, "base/units/unit_portal_architect");
      this.put(UI$units$fields.unit_princess_buttercup, "base/units/unit_princess_buttercup");
      this.put(UI$units$fields.unit_professor_mcgonagall, "base/units/unit_professor_mcgonagall");
      this.put(UI$units$fields.unit_pumbaa, "base/units/unit_pumbaa");
      this.put(UI$units$fields.unit_queen_bruja, "base/units/unit_queen_bruja");
      this.put(UI$units$fields.unit_rebel, "base/units/unit_rebel");
      this.put(UI$units$fields.unit_robot, "base/units/unit_robot");
      this.put(UI$units$fields.unit_rocketsheep, "base/units/unit_rocketsheep");
      this.put(UI$units$fields.unit_scarred_brawler, "base/units/unit_scarred_brawler");
      this.put(UI$units$fields.unit_scorpion_prince, "base/units/unit_scorpion_prince");
      this.put(UI$units$fields.unit_serpent_king, "base/units/unit_serpent_king");
      this.put(UI$units$fields.unit_shadow_minion, "base/units/unit_shadow_minion");
      // unit_shadow_minion and the numbered unit_shadow_minion1 to unit_shadow_minion3 are four
      // keys, so the three numbered ones each resolve to their own suffixed path.
      this.put(UI$units$fields.unit_shadow_minion1, "base/units/unit_shadow_minion1");
      this.put(UI$units$fields.unit_shadow_minion2, "base/units/unit_shadow_minion2");
      this.put(UI$units$fields.unit_shadow_minion3, "base/units/unit_shadow_minion3");
      this.put(UI$units$fields.unit_shark_tank, "base/units/unit_shark_tank");
      this.put(UI$units$fields.unit_shield_breaker, "base/units/unit_shield_breaker");
      // The three shield minion colours each have their own entry; no colour shares a path with
      // another.
      this.put(UI$units$fields.unit_shield_minion_blue, "base/units/unit_shield_minion_blue");
      this.put(UI$units$fields.unit_shield_minion_green, "base/units/unit_shield_minion_green");
      this.put(UI$units$fields.unit_shield_minion_red, "base/units/unit_shield_minion_red");
      this.put(UI$units$fields.unit_shining_guardian, "base/units/unit_shining_guardian");
      this.put(UI$units$fields.unit_sizzle_phoenix, "base/units/unit_sizzle_phoenix");
      this.put(UI$units$fields.unit_skeleton_king, "base/units/unit_skeleton_king");
      // unit_skeleton_king_2 keeps the "_2" suffix in its path, following the same name-to-path
      // rule as every other entry.
      this.put(UI$units$fields.unit_skeleton_king_2, "base/units/unit_skeleton_king_2");
      this.put(UI$units$fields.unit_snail, "base/units/unit_snail");
      this.put(UI$units$fields.unit_snowhulk, "base/units/unit_snowhulk");
      this.put(UI$units$fields.unit_soul_collector, "base/units/unit_soul_collector");
      this.put(UI$units$fields.unit_spark_phoenix, "base/units/unit_spark_phoenix");
      this.put(UI$units$fields.unit_splash_phoenix, "base/units/unit_splash_phoenix");
      this.put(UI$units$fields.unit_squid, "base/units/unit_squid");
      this.put(UI$units$fields.unit_stage_magician, "base/units/unit_stage_magician");
      this.put(UI$units$fields.unit_stoick, "base/units/unit_stoick");
      this.put(UI$units$fields.unit_sumo_sloth, "base/units/unit_sumo_sloth");
      this.put(UI$units$fields.unit_swash_buckler, "base/units/unit_swash_buckler");
      this.put(UI$units$fields.unit_tabbigail, "base/units/unit_tabbigail");
      this.put(UI$units$fields.unit_the_beast, "base/units/unit_the_beast");
      this.put(UI$units$fields.unit_tiger, "base/units/unit_tiger");
      this.put(UI$units$fields.unit_turtle_minion, "base/units/unit_turtle_minion");
      this.put(UI$units$fields.unit_turtle_samurai, "base/units/unit_turtle_samurai");
      this.put(UI$units$fields.unit_twin_trackers, "base/units/unit_twin_trackers");
      this.put(UI$units$fields.unit_unicorn, "base/units/unit_unicorn");
      this.put(UI$units$fields.unit_valkyrie, "base/units/unit_valkyrie");
      this.put(UI$units$fields.unit_vampire_bunny, "base/units/unit_vampire_bunny");
      this.put(UI$units$fields.unit_veteran_captain, "base/units/unit_veteran_captain");
      this.put(UI$units$fields.unit_viking_shieldmaiden, "base/units/unit_viking_shieldmaiden");
      this.put(UI$units$fields.unit_voodoo_princess, "base/units/unit_voodoo_princess");
      this.put(UI$units$fields.unit_warpmage_finesse, "base/units/unit_warpmage_finesse");
      this.put(UI$units$fields.unit_warpmage_focus, "base/units/unit_warpmage_focus");
      this.put(UI$units$fields.unit_warpmage_fury, "base/units/unit_warpmage_fury");
      this.put(UI$units$fields.unit_water_elemental, "base/units/unit_water_elemental");
      this.put(UI$units$fields.unit_water_mage, "base/units/unit_water_mage");
      this.put(UI$units$fields.unit_water_sorceress, "base/units/unit_water_sorceress");
      this.put(UI$units$fields.unit_wild_cyote, "base/units/unit_wild_cyote");
      this.put(UI$units$fields.unit_wisp, "base/units/unit_wisp");
      this.put(UI$units$fields.unit_wizard, "base/units/unit_wizard");
      this.put(UI$units$fields.unit_worgen_beast, "base/units/unit_worgen_beast");
      this.put(UI$units$fields.unit_wraith, "base/units/unit_wraith");
      this.put(UI$units$fields.unit_wraith_boss, "base/units/unit_wraith_boss");
      this.put(UI$units$fields.unit_wraith_boss_evil, "base/units/unit_wraith_boss_evil");
      this.put(UI$units$fields.unit_yeti, "base/units/unit_yeti");
      // A repeated put with an existing constant would replace the earlier value and leave size()
      // unchanged. After this last put the constructor returns, and the map holds exactly the
      // entries listed above.
      this.put(UI$units$fields.unit_yoda, "base/units/unit_yoda");
   }
}
