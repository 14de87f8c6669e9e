package com.prirevik.voxelgo.go_ui.resources;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Static lookup from UI resource ID to the path of the texture atlas that holds it. Every mapping
 * shown here points at "ui/base.atlas". The map is shared by all callers and is filled by the init
 * methods below.
 */
public class UI {

    /**
     * Maps resource IDs to the atlas they are packed into.
     */
	private static final ObjectMap<String, String> resIDsToAtlas = new ObjectMap<String, String>();
	
	/**
	 * Registers the unit portrait IDs. Keys must match the requested ID exactly, including the
	 * "base/units/" prefix. ObjectMap compares keys with equals, so case and underscores matter.
	 * Putting an ID a second time replaces its atlas rather than adding a second entry.
	 */
	private static final void initResIDsunits() {

		// The placeholder entry sits first only because the list is kept in alphabetical order.
		// Map order has no effect on lookups.
		resIDsToAtlas.put("base/units/empty_unit", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_blue", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_dirty_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_green", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_purple", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_acolyte_yellow", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_air_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_airelemental", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_alien", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ancient_siren", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_antihero", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_baby_hippo", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_baby_mech", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_barista_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_big_game_hunter", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_bloodmage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_blue_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_dragon_heir", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_poison_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_boss_wraith", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brass_monk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brawler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_brogue_rowman", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_bumble_bee", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_catapult_dwarf", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_chosen_one", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_cleric", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_cyber_punk_ninja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dark_guard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dark_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_darkmagicalgirl_venetianwitch", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_death_ninja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_demon_book", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_demon_lord", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_heir_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragon_lady", "ui/base.atlas");

		// This key differs from "unit_dragon_heir_boss_evil" above only by the missing underscore.
		// Both spellings resolve, and to the same atlas. Removing either one makes lookups with
		// that spelling return null.
		resIDsToAtlas.put("base/units/unit_dragonheir_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dragoon", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dramallama", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_dwarf_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_earth_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_earth_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_eggsecutioner", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_elven_bard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_engineer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ent", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_faun_enchantress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_fire_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_fire_sprite", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_forgotten_champion", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_gandar_ramsay", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_gelatinouscube", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_geodehedgehog", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_girl_back_home", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_granny_gardener", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grimelda_reaper", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grizz", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_grug", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hardenedmerc", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_heart_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_highwayman", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hollow_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hollow_skin", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_house", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_house_gold", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_hulk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_janitor_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_jinn", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_kangaroo", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_katniss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_ladyknifefighter", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_leaf_baby", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_legolass", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_light_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_lightning_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_lion_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magic_knight", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magic_shrek", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magical_girl", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_magpie_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mass_destruction", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mass_destruction_burntmarshmallow", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_melee_tentacle", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_minotaur", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mother_nature", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_mother_nature_goldendruid", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_musketeer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_narwhal", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_necromancer", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_necromancer_sleepcaster", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_noob", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_npc_tentacle_ranged", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_old_alchemist", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_owlbear", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_paladin", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pancakes", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pandamage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pantherstalker", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pirate", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pixie", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_plague_doctor", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_plunger_boi", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_poison_mage_boss_evil", "ui/base.atlas");

		// Same pattern as the dragon heir pair: "unit_poisonmage_boss_evil" and
		// "unit_poison_mage_boss_evil" are separate keys, and each must be kept for its own
		// spelling to resolve.
		resIDsToAtlas.put("base/units/unit_poisonmage_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_portal_architect", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_princess_buttercup", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_professor_mcgonagall", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_pumbaa", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_queen_bruja", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_rebel", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_robot", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_rocketsheep", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_scarred_brawler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_scorpion_prince", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_serpent_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion", "ui/base.atlas");

		// The bare "unit_shadow_minion" and the numbered variants 1 to 3 are independent keys.
		// Nothing derives one from another, so each needs its own entry.
		resIDsToAtlas.put("base/units/unit_shadow_minion1", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion2", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shadow_minion3", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shark_tank", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_breaker", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_blue", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_green", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shield_minion_red", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_shining_guardian", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_sizzle_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_skeleton_king", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_skeleton_king_2", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_snail", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_snowhulk", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_soul_collector", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_spark_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_splash_phoenix", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_squid", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_stage_magician", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_stoick", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_sumo_sloth", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_swash_buckler", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_tabbigail", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_the_beast", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_tiger", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_turtle_minion", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_turtle_samurai", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_twin_trackers", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_unicorn", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_valkyrie", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_vampire_bunny", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_veteran_captain", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_viking_shieldmaiden", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_voodoo_princess", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_finesse", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_focus", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_warpmage_fury", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_elemental", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_mage", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_water_sorceress", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wild_cyote", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wisp", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wizard", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_worgen_beast", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith_boss", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_wraith_boss_evil", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_yeti", "ui/base.atlas");

		resIDsToAtlas.put("base/units/unit_yoda", "ui/base.atlas");
	}
	/**
	 * Adds no entries, so calling it leaves the map unchanged. The other empty init methods below
	 * behave the same way, and lookups for IDs in those groups return null.
	 */
	private static final void initResIDsemojis() {
	}
	private static final void initResIDstutorial() {

		resIDsToAtlas.put("base/tutorial/tutorial_arrow", "ui/base.atlas");

		resIDsToAtlas.put("base/tutorial/tutorial_chevron", "ui/base.atlas");
	}
	private static final void initResIDssocial() {

		resIDsToAtlas.put("base/social/apple_sign_in", "ui/base.atlas");

		resIDsToAtlas.put("base/social/email_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/facebook_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/gamecenter_icon", "ui/base.atlas");

		resIDsToAtlas.put("base/social/games_controller", "ui/base.atlas");

		resIDsToAtlas.put("base/social/games_controller_grey", "ui/base.atlas");

		resIDsToAtlas.put("base/social/google_icon", "ui/base.atlas");
	}
	private static final void initResIDssignin() {

		// Listed in string order, so "vip10" to "vip15" come between "vip1" and "vip2". The map
		// does not depend on this order. Numbering runs 1 through 15 with no gaps, so adding a
		// level means adding its key here.
		resIDsToAtlas.put("base/signin/vip1", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip10", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip11", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip12", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip13", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip14", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip15", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip2", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip3", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip4", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip5", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip6", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip7", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip8", "ui/base.atlas");

		resIDsToAtlas.put("base/signin/vip9", "ui/base.atlas");
	}
	private static final void initResIDsexternalepic() {
	}
	private static final void initResIDskaijuactiveskills() {
	}
	private static final void initResIDscommonskills() {
	}
	private static final void initResIDsmountain() {
	}
	private static final void initResIDscrypt() {
	}
	private static final void initResIDstournament() {

		// Keys in this group keep their capital letters. A lookup with
		// "base/tournament/currency_coin_royal_tournament" would miss and return null.
		resIDsToAtlas.put("base/tournament/Currency_Coin_Royal_Tournament", "ui/base.atlas");

		resIDsToAtlas.put("base/tournament/Tournament_stamina", "ui/base.atlas");

		resIDsToAtlas.put("base/tournament/divider_horiz_yellow", "ui/base.atlas");
	}
	private static final void initResIDsstamps() {
	}
	private static final void initResIDsaspect() {
	}
	private static final void initResIDsbanners() {
	}

    // This is the method that allows finding out what atlas to unpack a resource from
   public static String getAtlas(String resId) {
       // Returns null for any ID that was never put, including IDs from the groups whose init
       // method adds nothing. Callers must handle null before loading an atlas. The result only
       // covers entries added by the init methods run before this call.
       return resIDsToAtlas.get(resId);
   }
}
