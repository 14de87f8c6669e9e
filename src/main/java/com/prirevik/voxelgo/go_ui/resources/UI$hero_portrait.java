/*
 * Holds fixed path strings for images under base/hero_portrait/, both as public constants and as
 * entries of a private EnumMap keyed by UI$hero_portrait$fields. The static get takes a field name
 * as text and turns it into an enum key through AdNetwork.tryValueOf, with null as the fallback
 * argument. It then reads the path from the map, or returns an empty string when no key results.
 * Both copies are built during class initialization, and nothing in the class writes to the map
 * after its initializer, so later calls only read.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Only static members exist, listed in name order ignoring case. Each public constant is a
 * compile-time constant, which Java inlines into other classes that use it, so changing a value
 * here needs those classes recompiled as well. Every value is the base/hero_portrait/ prefix
 * followed by the constant's own name.
 */
public final class UI$hero_portrait {
	public static final String agro_bottom_layer_container = "base/hero_portrait/agro_bottom_layer_container";
	public static final String agro_second_layer_alpha = "base/hero_portrait/agro_second_layer_alpha";
	public static final String agro_third_layer_agro_bar = "base/hero_portrait/agro_third_layer_agro_bar";
	public static final String agro_top_layer_gloss = "base/hero_portrait/agro_top_layer_gloss";
	/**
	 * The one camelCase name in the class. The path keeps that casing, so a rename must change the
	 * constant, the enum key and the matching put in the map initializer together.
	 */
	public static final String ascensionBorder = "base/hero_portrait/ascensionBorder";
	public static final String bg_finesse = "base/hero_portrait/bg_finesse";
	public static final String bg_focus = "base/hero_portrait/bg_focus";
	public static final String bg_fury = "base/hero_portrait/bg_fury";
	public static final String bg_npc = "base/hero_portrait/bg_npc";
	/**
	 * boss and its suffixed names boss_fr, boss_gr and boss_sp sit beside boss_frame; each suffix
	 * becomes part of its own distinct path.
	 */
	public static final String boss = "base/hero_portrait/boss";
	public static final String boss_fr = "base/hero_portrait/boss_fr";
	public static final String boss_frame = "base/hero_portrait/boss_frame";
	public static final String boss_gr = "base/hero_portrait/boss_gr";
	public static final String boss_sp = "base/hero_portrait/boss_sp";
	public static final String empty_unit = "base/hero_portrait/empty_unit";
	public static final String epic_empty = "base/hero_portrait/epic_empty";
	public static final String epic_gem = "base/hero_portrait/epic_gem";
	public static final String epic_item = "base/hero_portrait/epic_item";
	public static final String epic_selected = "base/hero_portrait/epic_selected";
	/**
	 * Fifteen numbered constants, 0 through 14, listed in string order, so 10 to 14 come before 2.
	 * The number exists only inside the name and the string. Code that wants entry n must
	 * therefore name it; for example, it can pass the name ending in _7 to get.
	 */
	public static final String gold_progression_boarder_0 = "base/hero_portrait/gold_progression_boarder_0";
	public static final String gold_progression_boarder_1 = "base/hero_portrait/gold_progression_boarder_1";
	public static final String gold_progression_boarder_10 = "base/hero_portrait/gold_progression_boarder_10";
	public static final String gold_progression_boarder_11 = "base/hero_portrait/gold_progression_boarder_11";
	public static final String gold_progression_boarder_12 = "base/hero_portrait/gold_progression_boarder_12";
	public static final String gold_progression_boarder_13 = "base/hero_portrait/gold_progression_boarder_13";
	public static final String gold_progression_boarder_14 = "base/hero_portrait/gold_progression_boarder_14";
	public static final String gold_progression_boarder_2 = "base/hero_portrait/gold_progression_boarder_2";
	public static final String gold_progression_boarder_3 = "base/hero_portrait/gold_progression_boarder_3";
	public static final String gold_progression_boarder_4 = "base/hero_portrait/gold_progression_boarder_4";
	public static final String gold_progression_boarder_5 = "base/hero_portrait/gold_progression_boarder_5";
	public static final String gold_progression_boarder_6 = "base/hero_portrait/gold_progression_boarder_6";
	public static final String gold_progression_boarder_7 = "base/hero_portrait/gold_progression_boarder_7";
	public static final String gold_progression_boarder_8 = "base/hero_portrait/gold_progression_boarder_8";
	public static final String gold_progression_boarder_9 = "base/hero_portrait/gold_progression_boarder_9";
	public static final String hero_button_frame = "base/hero_portrait/hero_button_frame";
	public static final String hero_button_slot = "base/hero_portrait/hero_button_slot";
	public static final String hero_contest_sign_icon = "base/hero_portrait/hero_contest_sign_icon";
	public static final String hero_damaged = "base/hero_portrait/hero_damaged";
	/**
	 * Fifteen hero_rarity_ constants spell their numbers as words, zero through fourteen, in
	 * alphabetical order. That order matches neither the numbers nor the gold_progression_boarder_
	 * list, and the spelling must match exactly when one is added.
	 */
	public static final String hero_rarity_eight = "base/hero_portrait/hero_rarity_eight";
	public static final String hero_rarity_eleven = "base/hero_portrait/hero_rarity_eleven";
	public static final String hero_rarity_five = "base/hero_portrait/hero_rarity_five";
	public static final String hero_rarity_four = "base/hero_portrait/hero_rarity_four";
	public static final String hero_rarity_fourteen = "base/hero_portrait/hero_rarity_fourteen";
	public static final String hero_rarity_nine = "base/hero_portrait/hero_rarity_nine";
	public static final String hero_rarity_one = "base/hero_portrait/hero_rarity_one";
	public static final String hero_rarity_seven = "base/hero_portrait/hero_rarity_seven";
	public static final String hero_rarity_six = "base/hero_portrait/hero_rarity_six";
	public static final String hero_rarity_ten = "base/hero_portrait/hero_rarity_ten";
	public static final String hero_rarity_thirteen = "base/hero_portrait/hero_rarity_thirteen";
	public static final String hero_rarity_three = "base/hero_portrait/hero_rarity_three";
	public static final String hero_rarity_twelve = "base/hero_portrait/hero_rarity_twelve";
	public static final String hero_rarity_two = "base/hero_portrait/hero_rarity_two";
	public static final String hero_rarity_zero = "base/hero_portrait/hero_rarity_zero";
	public static final String hero_selected = "base/hero_portrait/hero_selected";
	public static final String hero_status_bar = "base/hero_portrait/hero_status_bar";
	public static final String hero_status_bar_single = "base/hero_portrait/hero_status_bar_single";
	public static final String icon_aggro = "base/hero_portrait/icon_aggro";
	public static final String icon_dead = "base/hero_portrait/icon_dead";
	/**
	 * icon_dead has three suffixed variants here, and icon_used below has its own three. The two
	 * sets use different suffix spellings, so one cannot be derived from the other.
	 */
	public static final String icon_dead_fr = "base/hero_portrait/icon_dead_fr";
	public static final String icon_dead_gm = "base/hero_portrait/icon_dead_gm";
	public static final String icon_dead_sp = "base/hero_portrait/icon_dead_sp";
	public static final String icon_used = "base/hero_portrait/icon_used";
	public static final String icon_used_french = "base/hero_portrait/icon_used_french";
	public static final String icon_used_german = "base/hero_portrait/icon_used_german";
	public static final String icon_used_spanish = "base/hero_portrait/icon_used_spanish";
	public static final String icon_xp = "base/hero_portrait/icon_xp";
	public static final String job_board_plus = "base/hero_portrait/job_board_plus";
	public static final String placeholder_unit = "base/hero_portrait/placeholder_unit";
	public static final String progress_health = "base/hero_portrait/progress_health";
	public static final String progress_mana = "base/hero_portrait/progress_mana";
	public static final String progress_threat = "base/hero_portrait/progress_threat";
	/**
	 * The field is private, static and final, but the EnumMap itself stays mutable. It is filled
	 * by an anonymous subclass whose instance initializer runs right after the EnumMap(Class)
	 * constructor, so the map is complete before class initialization ends and before get can run.
	 * The Class argument fixes the key type.
	 */
	private static final EnumMap<UI$hero_portrait$fields, String> map = new EnumMap<UI$hero_portrait$fields, String>(
			UI$hero_portrait$fields.class) {
		{
			// The put calls repeat the constants in the same order, using each name as the enum
			// key and each string as the value. The map and the constants agree only while both
			// lists are edited together. EnumMap stores values by key ordinal, so the order of
			// these calls changes neither lookups nor iteration.
			put(UI$hero_portrait$fields.agro_bottom_layer_container, "base/hero_portrait/agro_bottom_layer_container");
			put(UI$hero_portrait$fields.agro_second_layer_alpha, "base/hero_portrait/agro_second_layer_alpha");
			put(UI$hero_portrait$fields.agro_third_layer_agro_bar, "base/hero_portrait/agro_third_layer_agro_bar");
			put(UI$hero_portrait$fields.agro_top_layer_gloss, "base/hero_portrait/agro_top_layer_gloss");
			put(UI$hero_portrait$fields.ascensionBorder, "base/hero_portrait/ascensionBorder");
			put(UI$hero_portrait$fields.bg_finesse, "base/hero_portrait/bg_finesse");
			put(UI$hero_portrait$fields.bg_focus, "base/hero_portrait/bg_focus");
			put(UI$hero_portrait$fields.bg_fury, "base/hero_portrait/bg_fury");
			put(UI$hero_portrait$fields.bg_npc, "base/hero_portrait/bg_npc");
			put(UI$hero_portrait$fields.boss, "base/hero_portrait/boss");
			put(UI$hero_portrait$fields.boss_fr, "base/hero_portrait/boss_fr");
			put(UI$hero_portrait$fields.boss_frame, "base/hero_portrait/boss_frame");
			put(UI$hero_portrait$fields.boss_gr, "base/hero_portrait/boss_gr");
			put(UI$hero_portrait$fields.boss_sp, "base/hero_portrait/boss_sp");
			put(UI$hero_portrait$fields.empty_unit, "base/hero_portrait/empty_unit");
			put(UI$hero_portrait$fields.epic_empty, "base/hero_portrait/epic_empty");
			put(UI$hero_portrait$fields.epic_gem, "base/hero_portrait/epic_gem");
			put(UI$hero_portrait$fields.epic_item, "base/hero_portrait/epic_item");
			put(UI$hero_portrait$fields.epic_selected, "base/hero_portrait/epic_selected");
			put(UI$hero_portrait$fields.gold_progression_boarder_0, "base/hero_portrait/gold_progression_boarder_0");
			put(UI$hero_portrait$fields.gold_progression_boarder_1, "base/hero_portrait/gold_progression_boarder_1");
			put(UI$hero_portrait$fields.gold_progression_boarder_10, "base/hero_portrait/gold_progression_boarder_10");
			put(UI$hero_portrait$fields.gold_progression_boarder_11, "base/hero_portrait/gold_progression_boarder_11");
			put(UI$hero_portrait$fields.gold_progression_boarder_12, "base/hero_portrait/gold_progression_boarder_12");
			put(UI$hero_portrait$fields.gold_progression_boarder_13, "base/hero_portrait/gold_progression_boarder_13");
			put(UI$hero_portrait$fields.gold_progression_boarder_14, "base/hero_portrait/gold_progression_boarder_14");
			put(UI$hero_portrait$fields.gold_progression_boarder_2, "base/hero_portrait/gold_progression_boarder_2");
			put(UI$hero_portrait$fields.gold_progression_boarder_3, "base/hero_portrait/gold_progression_boarder_3");
			put(UI$hero_portrait$fields.gold_progression_boarder_4, "base/hero_portrait/gold_progression_boarder_4");
			put(UI$hero_portrait$fields.gold_progression_boarder_5, "base/hero_portrait/gold_progression_boarder_5");
			put(UI$hero_portrait$fields.gold_progression_boarder_6, "base/hero_portrait/gold_progression_boarder_6");
			put(UI$hero_portrait$fields.gold_progression_boarder_7, "base/hero_portrait/gold_progression_boarder_7");
			put(UI$hero_portrait$fields.gold_progression_boarder_8, "base/hero_portrait/gold_progression_boarder_8");
			put(UI$hero_portrait$fields.gold_progression_boarder_9, "base/hero_portrait/gold_progression_boarder_9");
			put(UI$hero_portrait$fields.hero_button_frame, "base/hero_portrait/hero_button_frame");
			put(UI$hero_portrait$fields.hero_button_slot, "base/hero_portrait/hero_button_slot");
			put(UI$hero_portrait$fields.hero_contest_sign_icon, "base/hero_portrait/hero_contest_sign_icon");
			put(UI$hero_portrait$fields.hero_damaged, "base/hero_portrait/hero_damaged");
			put(UI$hero_portrait$fields.hero_rarity_eight, "base/hero_portrait/hero_rarity_eight");
			put(UI$hero_portrait$fields.hero_rarity_eleven, "base/hero_portrait/hero_rarity_eleven");
			put(UI$hero_portrait$fields.hero_rarity_five, "base/hero_portrait/hero_rarity_five");
			put(UI$hero_portrait$fields.hero_rarity_four, "base/hero_portrait/hero_rarity_four");
			put(UI$hero_portrait$fields.hero_rarity_fourteen, "base/hero_portrait/hero_rarity_fourteen");
			put(UI$hero_portrait$fields.hero_rarity_nine, "base/hero_portrait/hero_rarity_nine");
			put(UI$hero_portrait$fields.hero_rarity_one, "base/hero_portrait/hero_rarity_one");
			put(UI$hero_portrait$fields.hero_rarity_seven, "base/hero_portrait/hero_rarity_seven");
			put(UI$hero_portrait$fields.hero_rarity_six, "base/hero_portrait/hero_rarity_six");
			put(UI$hero_portrait$fields.hero_rarity_ten, "base/hero_portrait/hero_rarity_ten");
			put(UI$hero_portrait$fields.hero_rarity_thirteen, "base/hero_portrait/hero_rarity_thirteen");
			put(UI$hero_portrait$fields.hero_rarity_three, "base/hero_portrait/hero_rarity_three");
			put(UI$hero_portrait$fields.hero_rarity_twelve, "base/hero_portrait/hero_rarity_twelve");
			put(UI$hero_portrait$fields.hero_rarity_two, "base/hero_portrait/hero_rarity_two");
			put(UI$hero_portrait$fields.hero_rarity_zero, "base/hero_portrait/hero_rarity_zero");
			put(UI$hero_portrait$fields.hero_selected, "base/hero_portrait/hero_selected");
			put(UI$hero_portrait$fields.hero_status_bar, "base/hero_portrait/hero_status_bar");
			put(UI$hero_portrait$fields.hero_status_bar_single, "base/hero_portrait/hero_status_bar_single");
			put(UI$hero_portrait$fields.icon_aggro, "base/hero_portrait/icon_aggro");
			put(UI$hero_portrait$fields.icon_dead, "base/hero_portrait/icon_dead");
			put(UI$hero_portrait$fields.icon_dead_fr, "base/hero_portrait/icon_dead_fr");
			put(UI$hero_portrait$fields.icon_dead_gm, "base/hero_portrait/icon_dead_gm");
			put(UI$hero_portrait$fields.icon_dead_sp, "base/hero_portrait/icon_dead_sp");
			put(UI$hero_portrait$fields.icon_used, "base/hero_portrait/icon_used");
			put(UI$hero_portrait$fields.icon_used_french, "base/hero_portrait/icon_used_french");
			put(UI$hero_portrait$fields.icon_used_german, "base/hero_portrait/icon_used_german");
			put(UI$hero_portrait$fields.icon_used_spanish, "base/hero_portrait/icon_used_spanish");
			put(UI$hero_portrait$fields.icon_xp, "base/hero_portrait/icon_xp");
			put(UI$hero_portrait$fields.job_board_plus, "base/hero_portrait/job_board_plus");
			put(UI$hero_portrait$fields.placeholder_unit, "base/hero_portrait/placeholder_unit");
			put(UI$hero_portrait$fields.progress_health, "base/hero_portrait/progress_health");
			put(UI$hero_portrait$fields.progress_mana, "base/hero_portrait/progress_mana");
			// The last of the 71 puts, one for each of the 71 constants. An enum constant with no
			// put makes map.get in get return null for it instead of a path.
			put(UI$hero_portrait$fields.progress_threat, "base/hero_portrait/progress_threat");
		}
	};

	/**
	 * Protected in a final class gives package-level reach in practice, since no subclass can
	 * exist. The method maps a field name given as text to its path string and only reads state
	 * fixed during class initialization.
	 */
	protected static String get(String fieldName) {
		// tryValueOf receives the enum class, the name and null as its fallback. Only a null
		// result counts as failure; any non-null constant it yields is looked up as is.
		UI$hero_portrait$fields field = AdNetwork.tryValueOf(UI$hero_portrait$fields.class, fieldName, null);
		if (field != null) {
			// For a key that was put, this yields its path. For example, if the name boss_frame
			// yields the boss_frame constant, the result is base/hero_portrait/boss_frame.
			return map.get(field);
		} else {
			// A name that yields no key gets an empty string rather than null from this branch.
			// map.get above can still return null for an enum key that has no put.
			return "";
		}
	}
}
