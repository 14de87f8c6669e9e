/*
 * Fills the EnumMap used by UI$social with one entry for each of the seven UI$social$fields
 * constants, each mapped to base/social/ followed by its name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$social$1 extends EnumMap<UI$social$fields, String> {
	UI$social$1(Class keyType) {
		super(keyType);
		put(UI$social$fields.apple_sign_in, "base/social/apple_sign_in");
		put(UI$social$fields.email_icon, "base/social/email_icon");
		put(UI$social$fields.facebook_icon, "base/social/facebook_icon");
		put(UI$social$fields.gamecenter_icon, "base/social/gamecenter_icon");
		put(UI$social$fields.games_controller, "base/social/games_controller");
		put(UI$social$fields.games_controller_grey, "base/social/games_controller_grey");
		put(UI$social$fields.google_icon, "base/social/google_icon");

	}
}
