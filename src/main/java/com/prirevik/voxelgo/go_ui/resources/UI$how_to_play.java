/*
 * Maps two keys, crypt_about and info_button_glow, to paths under base/how_to_play/, as constants
 * and as map entries. get converts a name with AdNetwork.tryValueOf and returns the path, or an
 * empty string when no key results.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$how_to_play {
	public static final String crypt_about = "base/how_to_play/crypt_about";
	public static final String info_button_glow = "base/how_to_play/info_button_glow";
	private static final EnumMap<UI$how_to_play$fields, String> map = new EnumMap<UI$how_to_play$fields, String>(
			UI$how_to_play$fields.class) {
		{
			put(UI$how_to_play$fields.crypt_about, "base/how_to_play/crypt_about");
			put(UI$how_to_play$fields.info_button_glow, "base/how_to_play/info_button_glow");
		}
	};

	/**
	 * Both enum constants have puts, so any non-null key returns a path.
	 */
	protected static String get(String fieldName) {
		UI$how_to_play$fields field = AdNetwork.tryValueOf(UI$how_to_play$fields.class, fieldName, null);
		if (field != null) {
			return map.get(field);
		} else {
			return "";
		}
	}
}
