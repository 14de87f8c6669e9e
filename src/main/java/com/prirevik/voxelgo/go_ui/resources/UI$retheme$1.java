/*
 * Fills an EnumMap from UI$retheme$fields to asset path strings with one put per entry, so that
 * UI$retheme can look up a path by enum constant. The whole map is built inside the constructor
 * and holds 51 entries. Each value is base/retheme/ followed by the key's name and matches the
 * same-named public constant in UI$retheme. A UI$retheme$fields constant with no put here has no
 * entry, and a get for it returns null.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/**
 * Subclassing EnumMap allows the entries to be put inside the constructor, so the owning class can
 * create its full map in a single field initialiser.
 */
final class UI$retheme$1 extends EnumMap<UI$retheme$fields, String> {
	/**
	 * keyType is a raw Class. The caller passes UI$retheme$fields.class, which fixes the enum the
	 * map accepts as keys, and a key of any other enum type would make put throw
	 * ClassCastException at run time.
	 */
	UI$retheme$1(Class keyType) {
		// The superclass constructor has to set the key type before the puts below can run.
		super(keyType);
		// The entries are put in the same order as the constants in UI$retheme. EnumMap ignores
		// insertion order and iterates in the enum's declaration order, so reordering these lines
		// changes nothing.
		put(UI$retheme$fields.button_arrow_left_off, "base/retheme/button_arrow_left_off");
		put(UI$retheme$fields.button_arrow_left_on, "base/retheme/button_arrow_left_on");
		put(UI$retheme$fields.button_arrow_right, "base/retheme/button_arrow_right");
		put(UI$retheme$fields.button_arrow_right_off, "base/retheme/button_arrow_right_off");
		put(UI$retheme$fields.button_arrow_right_on, "base/retheme/button_arrow_right_on");
		put(UI$retheme$fields.button_circular_gray_off, "base/retheme/button_circular_gray_off");
		put(UI$retheme$fields.button_circular_gray_on, "base/retheme/button_circular_gray_on");
		put(UI$retheme$fields.button_circular_green_off, "base/retheme/button_circular_green_off");
		put(UI$retheme$fields.button_circular_green_on, "base/retheme/button_circular_green_on");
		put(UI$retheme$fields.button_circular_off, "base/retheme/button_circular_off");
		put(UI$retheme$fields.button_circular_on, "base/retheme/button_circular_on");
		put(UI$retheme$fields.button_circular_red_off, "base/retheme/button_circular_red_off");
		put(UI$retheme$fields.button_circular_red_on, "base/retheme/button_circular_red_on");
		put(UI$retheme$fields.button_square_closed_off, "base/retheme/button_square_closed_off");
		put(UI$retheme$fields.button_square_closed_on, "base/retheme/button_square_closed_on");
		put(UI$retheme$fields.button_standard_gray_off, "base/retheme/button_standard_gray_off");
		put(UI$retheme$fields.button_standard_gray_on, "base/retheme/button_standard_gray_on");
		put(UI$retheme$fields.button_standard_green_off, "base/retheme/button_standard_green_off");
		put(UI$retheme$fields.button_standard_green_on, "base/retheme/button_standard_green_on");
		put(UI$retheme$fields.button_standard_green_pressed, "base/retheme/button_standard_green_pressed");
		put(UI$retheme$fields.button_standard_off, "base/retheme/button_standard_off");
		put(UI$retheme$fields.button_standard_on, "base/retheme/button_standard_on");
		put(UI$retheme$fields.button_standard_orange_off, "base/retheme/button_standard_orange_off");
		put(UI$retheme$fields.button_standard_orange_on, "base/retheme/button_standard_orange_on");
		put(UI$retheme$fields.button_standard_orange_pressed, "base/retheme/button_standard_orange_pressed");
		put(UI$retheme$fields.button_standard_pressed, "base/retheme/button_standard_pressed");
		put(UI$retheme$fields.button_standard_red_off, "base/retheme/button_standard_red_off");
		put(UI$retheme$fields.button_standard_red_on, "base/retheme/button_standard_red_on");
		put(UI$retheme$fields.button_standard_red_pressed, "base/retheme/button_standard_red_pressed");
		put(UI$retheme$fields.button_standard_white_off, "base/retheme/button_standard_white_off");
		// The white standard button has only off and pressed entries, with no on form, and
		// UI$retheme has the same two.
		put(UI$retheme$fields.button_standard_white_pressed, "base/retheme/button_standard_white_pressed");
		put(UI$retheme$fields.button_tab_standard_off, "base/retheme/button_tab_standard_off");
		put(UI$retheme$fields.button_tab_standard_on, "base/retheme/button_tab_standard_on");
		put(UI$retheme$fields.button_tab_standard_pressed, "base/retheme/button_tab_standard_pressed");
		put(UI$retheme$fields.filter_arrow, "base/retheme/filter_arrow");
		put(UI$retheme$fields.light_resource_bg, "base/retheme/light_resource_bg");
		put(UI$retheme$fields.main_bg, "base/retheme/main_bg");
		put(UI$retheme$fields.main_bg_texture, "base/retheme/main_bg_texture");
		put(UI$retheme$fields.main_header, "base/retheme/main_header");
		put(UI$retheme$fields.main_header_victory, "base/retheme/main_header_victory");
		put(UI$retheme$fields.main_screen_resource_panel, "base/retheme/main_screen_resource_panel");
		put(UI$retheme$fields.map_bottom_hud, "base/retheme/map_bottom_hud");
		put(UI$retheme$fields.map_hud_button_selected, "base/retheme/map_hud_button_selected");
		put(UI$retheme$fields.map_hud_divider, "base/retheme/map_hud_divider");
		put(UI$retheme$fields.map_resource_header, "base/retheme/map_resource_header");
		put(UI$retheme$fields.resource_panel, "base/retheme/resource_panel");
		put(UI$retheme$fields.scrolling_panel_dark, "base/retheme/scrolling_panel_dark");
		put(UI$retheme$fields.scrolling_panel_light, "base/retheme/scrolling_panel_light");
		put(UI$retheme$fields.sort_panel, "base/retheme/sort_panel");
		put(UI$retheme$fields.tournament_scrolling_panel_dark, "base/retheme/tournament_scrolling_panel_dark");
		// This is the last entry. A new retheme path needs a put here and a constant in
		// UI$retheme, or get and the constant will give different answers.
		put(UI$retheme$fields.tournament_scrolling_panel_light, "base/retheme/tournament_scrolling_panel_light");

	}
}
