/*
 * Exposes the retheme asset paths in two ways: as public string constants for code that names a
 * path directly, and through get, which looks up a path from a name given as text. get first
 * resolves the name to a UI$retheme$fields constant through AdNetwork.tryValueOf, then reads the
 * path from the static map built by UI$retheme$1. The constants here and the entries in
 * UI$retheme$1 hold the same 51 strings, so both routes give the same path for a name only while
 * the two lists are kept in step.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

public final class UI$retheme {
	/**
	 * Each value is base/retheme/ followed by the constant's own name; for example
	 * button_arrow_left_off holds base/retheme/button_arrow_left_off.
	 */
	public static final String button_arrow_left_off = "base/retheme/button_arrow_left_off";
	public static final String button_arrow_left_on = "base/retheme/button_arrow_left_on";
	/**
	 * button_arrow_right has no on or off suffix and is a separate path from
	 * button_arrow_right_off and button_arrow_right_on.
	 */
	public static final String button_arrow_right = "base/retheme/button_arrow_right";
	public static final String button_arrow_right_off = "base/retheme/button_arrow_right_off";
	public static final String button_arrow_right_on = "base/retheme/button_arrow_right_on";
	public static final String button_circular_gray_off = "base/retheme/button_circular_gray_off";
	public static final String button_circular_gray_on = "base/retheme/button_circular_gray_on";
	public static final String button_circular_green_off = "base/retheme/button_circular_green_off";
	public static final String button_circular_green_on = "base/retheme/button_circular_green_on";
	public static final String button_circular_off = "base/retheme/button_circular_off";
	public static final String button_circular_on = "base/retheme/button_circular_on";
	public static final String button_circular_red_off = "base/retheme/button_circular_red_off";
	public static final String button_circular_red_on = "base/retheme/button_circular_red_on";
	public static final String button_square_closed_off = "base/retheme/button_square_closed_off";
	public static final String button_square_closed_on = "base/retheme/button_square_closed_on";
	public static final String button_standard_gray_off = "base/retheme/button_standard_gray_off";
	public static final String button_standard_gray_on = "base/retheme/button_standard_gray_on";
	public static final String button_standard_green_off = "base/retheme/button_standard_green_off";
	public static final String button_standard_green_on = "base/retheme/button_standard_green_on";
	public static final String button_standard_green_pressed = "base/retheme/button_standard_green_pressed";
	public static final String button_standard_off = "base/retheme/button_standard_off";
	public static final String button_standard_on = "base/retheme/button_standard_on";
	public static final String button_standard_orange_off = "base/retheme/button_standard_orange_off";
	public static final String button_standard_orange_on = "base/retheme/button_standard_orange_on";
	public static final String button_standard_orange_pressed = "base/retheme/button_standard_orange_pressed";
	public static final String button_standard_pressed = "base/retheme/button_standard_pressed";
	public static final String button_standard_red_off = "base/retheme/button_standard_red_off";
	public static final String button_standard_red_on = "base/retheme/button_standard_red_on";
	public static final String button_standard_red_pressed = "base/retheme/button_standard_red_pressed";
	public static final String button_standard_white_off = "base/retheme/button_standard_white_off";
	public static final String button_standard_white_pressed = "base/retheme/button_standard_white_pressed";
	public static final String button_tab_standard_off = "base/retheme/button_tab_standard_off";
	public static final String button_tab_standard_on = "base/retheme/button_tab_standard_on";
	public static final String button_tab_standard_pressed = "base/retheme/button_tab_standard_pressed";
	public static final String filter_arrow = "base/retheme/filter_arrow";
	public static final String light_resource_bg = "base/retheme/light_resource_bg";
	public static final String main_bg = "base/retheme/main_bg";
	public static final String main_bg_texture = "base/retheme/main_bg_texture";
	public static final String main_header = "base/retheme/main_header";
	public static final String main_header_victory = "base/retheme/main_header_victory";
	public static final String main_screen_resource_panel = "base/retheme/main_screen_resource_panel";
	public static final String map_bottom_hud = "base/retheme/map_bottom_hud";
	public static final String map_hud_button_selected = "base/retheme/map_hud_button_selected";
	public static final String map_hud_divider = "base/retheme/map_hud_divider";
	public static final String map_resource_header = "base/retheme/map_resource_header";
	public static final String resource_panel = "base/retheme/resource_panel";
	public static final String scrolling_panel_dark = "base/retheme/scrolling_panel_dark";
	public static final String scrolling_panel_light = "base/retheme/scrolling_panel_light";
	public static final String sort_panel = "base/retheme/sort_panel";
	public static final String tournament_scrolling_panel_dark = "base/retheme/tournament_scrolling_panel_dark";
	public static final String tournament_scrolling_panel_light = "base/retheme/tournament_scrolling_panel_light";
	/**
	 * Built when the class is initialised. Reading the constants above from other code is inlined
	 * at compile time and does not trigger that initialisation, so the map is first built by a
	 * call to get or by some other use that initialises the class.
	 */
	private static final EnumMap<UI$retheme$fields, String> map = new UI$retheme$1(UI$retheme$fields.class);

	/**
	 * Turns a text name into its retheme path, or into the empty string when the name does not
	 * resolve. Code in this package can call it without an instance.
	 */
	protected static String get (String fieldName) {
		// The last argument passed here is null, and a null result is caught by the check below.
		UI$retheme$fields field = AdNetwork.tryValueOf(UI$retheme$fields.class, fieldName, null);
		if (field != null) {
			// Every put in UI$retheme$1 stores a non-null string, so a constant that was put there
			// gives its path, while a UI$retheme$fields constant that was not put gives null.
			return map.get(field);
		}
		// A name that did not resolve gives the empty string instead of null.
		return "";
	}
}
