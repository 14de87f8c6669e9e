/*
 * Holds the asset paths of the red_progression group as public string constants and also offers a
 * lookup by name. Code that knows a path when it is compiled reads a constant directly. Code that
 * only has a name as text calls get, which turns the name into a UI$red_progression$fields
 * constant through AdNetwork.tryValueOf and then reads the path from a static EnumMap filled by
 * UI$red_progression$1. The constants and that map hold separate copies of the same strings, so a
 * path added or renamed in one place must also change in the other, or a direct read and a lookup
 * by name will disagree.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

public final class UI$red_progression {
	/**
	 * Each value is the prefix base/red_progression/ followed by the constant's own name, with its
	 * case kept as written; for example DAMAGE_BARBARIAN_ICON holds
	 * base/red_progression/DAMAGE_BARBARIAN_ICON.
	 */
	public static final String DAMAGE_BARBARIAN = "base/red_progression/DAMAGE_BARBARIAN";
	public static final String DAMAGE_BARBARIAN_ICON = "base/red_progression/DAMAGE_BARBARIAN_ICON";
	public static final String DAMAGE_DUELIST = "base/red_progression/DAMAGE_DUELIST";
	public static final String DAMAGE_DUELIST_ICON = "base/red_progression/DAMAGE_DUELIST_ICON";
	public static final String SUPPORT_DRUID = "base/red_progression/SUPPORT_DRUID";
	public static final String SUPPORT_DRUID_ICON = "base/red_progression/SUPPORT_DRUID_ICON";
	public static final String SUPPORT_SORCERER = "base/red_progression/SUPPORT_SORCERER";
	public static final String SUPPORT_SORCERER_ICON = "base/red_progression/SUPPORT_SORCERER_ICON";
	public static final String TANK_PALADIN = "base/red_progression/TANK_PALADIN";
	public static final String TANK_PALADIN_ICON = "base/red_progression/TANK_PALADIN_ICON";
	public static final String TANK_WARLORD = "base/red_progression/TANK_WARLORD";
	public static final String TANK_WARLORD_ICON = "base/red_progression/TANK_WARLORD_ICON";
	/**
	 * From here the names are mostly lower case, and mixed-case names such as essence_BG_0 keep
	 * their exact case in the path.
	 */
	public static final String aspect_ball = "base/red_progression/aspect_ball";
	public static final String both_resist = "base/red_progression/both_resist";
	public static final String damage_empty = "base/red_progression/damage_empty";
	public static final String damage_full = "base/red_progression/damage_full";
	public static final String essence_BG_0 = "base/red_progression/essence_BG_0";
	public static final String essence_BG_1 = "base/red_progression/essence_BG_1";
	public static final String essence_BG_2 = "base/red_progression/essence_BG_2";
	public static final String essence_damage_cat = "base/red_progression/essence_damage_cat";
	public static final String essence_damage_eagle = "base/red_progression/essence_damage_eagle";
	public static final String essence_damage_shark = "base/red_progression/essence_damage_shark";
	public static final String essence_damage_wild_boar = "base/red_progression/essence_damage_wild_boar";
	public static final String essence_damage_wolf = "base/red_progression/essence_damage_wolf";
	public static final String essence_holder = "base/red_progression/essence_holder";
	public static final String essence_holder_glow = "base/red_progression/essence_holder_glow";
	public static final String essence_icon = "base/red_progression/essence_icon";
	public static final String essence_support_fox = "base/red_progression/essence_support_fox";
	public static final String essence_support_frog = "base/red_progression/essence_support_frog";
	public static final String essence_support_otter = "base/red_progression/essence_support_otter";
	public static final String essence_support_owl = "base/red_progression/essence_support_owl";
	public static final String essence_support_squirrel = "base/red_progression/essence_support_squirrel";
	public static final String essence_tank_beetle = "base/red_progression/essence_tank_beetle";
	public static final String essence_tank_elephant = "base/red_progression/essence_tank_elephant";
	public static final String essence_tank_hippo = "base/red_progression/essence_tank_hippo";
	public static final String essence_tank_lion = "base/red_progression/essence_tank_lion";
	public static final String essence_tank_turtle = "base/red_progression/essence_tank_turtle";
	public static final String essence_wild_butterfly = "base/red_progression/essence_wild_butterfly";
	public static final String essence_wild_chameleon = "base/red_progression/essence_wild_chameleon";
	public static final String essence_wild_honey_badger = "base/red_progression/essence_wild_honey_badger";
	public static final String essence_wild_llama = "base/red_progression/essence_wild_llama";
	public static final String essence_wild_platypus = "base/red_progression/essence_wild_platypus";
	public static final String finesse_ball = "base/red_progression/finesse_ball";
	public static final String focus_ball = "base/red_progression/focus_ball";
	public static final String fury_ball = "base/red_progression/fury_ball";
	public static final String honor_damage_types = "base/red_progression/honor_damage_types";
	public static final String icon_buy_plus = "base/red_progression/icon_buy_plus";
	public static final String magic_damage = "base/red_progression/magic_damage";
	public static final String magic_resist = "base/red_progression/magic_resist";
	public static final String physical_damage = "base/red_progression/physical_damage";
	public static final String physical_resist = "base/red_progression/physical_resist";
	public static final String portrait_essence_ascension_blue = "base/red_progression/portrait_essence_ascension_blue";
	public static final String portrait_essence_ascension_green = "base/red_progression/portrait_essence_ascension_green";
	public static final String portrait_essence_ascension_purple = "base/red_progression/portrait_essence_ascension_purple";
	public static final String portrait_essence_ascension_red = "base/red_progression/portrait_essence_ascension_red";
	/**
	 * These four names end with an extra a after the colour, and their paths repeat that spelling
	 * as it stands.
	 */
	public static final String portrait_essence_gold_2_bluea = "base/red_progression/portrait_essence_gold_2_bluea";
	public static final String portrait_essence_gold_2_greena = "base/red_progression/portrait_essence_gold_2_greena";
	public static final String portrait_essence_gold_2_purplea = "base/red_progression/portrait_essence_gold_2_purplea";
	public static final String portrait_essence_gold_2_reda = "base/red_progression/portrait_essence_gold_2_reda";
	public static final String support_empty = "base/red_progression/support_empty";
	public static final String support_full = "base/red_progression/support_full";
	public static final String tank_empty = "base/red_progression/tank_empty";
	public static final String tank_full = "base/red_progression/tank_full";
	public static final String true_damage = "base/red_progression/true_damage";
	public static final String wild_ball = "base/red_progression/wild_ball";
	public static final String wild_essence_BG_0 = "base/red_progression/wild_essence_BG_0";
	public static final String wild_essence_BG_1 = "base/red_progression/wild_essence_BG_1";
	public static final String wild_essence_BG_2 = "base/red_progression/wild_essence_BG_2";
	/**
	 * Built once, when the class is initialised. Every constant above is a compile-time String
	 * constant, so other code that reads one gets the value inlined and does not initialise this
	 * class. The map is therefore first built on the first call to get or on some other use that
	 * initialises the class.
	 */
	private static final EnumMap<UI$red_progression$fields, String> map = new UI$red_progression$1(UI$red_progression$fields.class);

	/**
	 * Resolves a name to its path in two steps: it turns the name into an enum constant, then
	 * looks that constant up in map. Because it is protected and static in a final class, code in
	 * this package can call it without an instance.
	 */
	protected static String get (String fieldName) {
		// The last argument passed here is null, and a null result from this call is handled by
		// the check below.
		UI$red_progression$fields field = AdNetwork.tryValueOf(UI$red_progression$fields.class, fieldName, null);
		if (field != null) {
			// EnumMap.get returns null, not the empty string, for a constant that has no entry in
			// the map, so a caller may see either value for a name that has no path.
			return map.get(field);
		}
		// Any name that did not resolve to a constant gives the empty string instead of null.
		return "";
	}
}
