/*
 * Exposes the seven social asset paths as constants and through get, which resolves a name to a
 * UI$social$fields constant and reads the matching map entry.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

public final class UI$social {
	public static final String apple_sign_in = "base/social/apple_sign_in";
	public static final String email_icon = "base/social/email_icon";
	public static final String facebook_icon = "base/social/facebook_icon";
	public static final String gamecenter_icon = "base/social/gamecenter_icon";
	public static final String games_controller = "base/social/games_controller";
	public static final String games_controller_grey = "base/social/games_controller_grey";
	public static final String google_icon = "base/social/google_icon";
	private static final EnumMap<UI$social$fields, String> map = new UI$social$1(UI$social$fields.class);

	protected static String get (String fieldName) {
		UI$social$fields field = AdNetwork.tryValueOf(UI$social$fields.class, fieldName, null);
		if (field != null) {
			// All seven constants are mapped by UI$social$1, so a name that resolved always yields
			// a non-null path here.
			return map.get(field);
		}
		return "";
	}
}
