/*
 * Maps five external tournament image names to resource paths, both as public string constants and
 * through a string lookup. The static initializer fills an EnumMap keyed by the sibling enum,
 * whose constants share the string fields' names. get turns a name into an enum constant and reads
 * its path from the map.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$external_tournament {
	public static final String Fight_Icon_Grayscale = "external_tournament/external_tournament/Fight_Icon_Grayscale";
	public static final String fight_icon = "external_tournament/external_tournament/fight_icon";
	public static final String hero_selected_green = "external_tournament/external_tournament/hero_selected_green";
	public static final String hero_selected_orange = "external_tournament/external_tournament/hero_selected_orange";
	public static final String hero_selected_red = "external_tournament/external_tournament/hero_selected_red";
	private static final EnumMap<UI$external_tournament$fields, String> map;

	static {
		// Every enum constant gets an entry, so a resolved constant never maps to null.
		map = new EnumMap<UI$external_tournament$fields, String>(UI$external_tournament$fields.class) {
			{
				this.put(UI$external_tournament$fields.Fight_Icon_Grayscale,   "external_tournament/external_tournament/Fight_Icon_Grayscale");
				this.put(UI$external_tournament$fields.fight_icon,   "external_tournament/external_tournament/fight_icon");
				this.put(UI$external_tournament$fields.hero_selected_green,   "external_tournament/external_tournament/hero_selected_green");
				this.put(UI$external_tournament$fields.hero_selected_orange,   "external_tournament/external_tournament/hero_selected_orange");
				this.put(UI$external_tournament$fields.hero_selected_red,   "external_tournament/external_tournament/hero_selected_red");
			}
		};
	}

	protected static String get(String fieldString) {
		String ret = "";
		UI$external_tournament$fields field = AdNetwork.tryValueOf(UI$external_tournament$fields.class, fieldString, (UI$external_tournament$fields) null);
		// A null lookup result leaves ret as the empty string instead of reading the map.
		if (field != null) {
			ret = map.get(field);
		}
		return ret;
	}
}
