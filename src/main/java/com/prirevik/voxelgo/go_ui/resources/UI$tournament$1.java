/*
 * Fills the EnumMap for the tournament resources with three entries, each mapping a
 * UI$tournament$fields constant to base/tournament/ followed by that constant's name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$tournament$1 extends EnumMap<UI$tournament$fields, String> {
	UI$tournament$1(Class keyType) {
		super(keyType);
		put(UI$tournament$fields.Currency_Coin_Royal_Tournament, "base/tournament/Currency_Coin_Royal_Tournament");
		put(UI$tournament$fields.Tournament_stamina, "base/tournament/Tournament_stamina");
		put(UI$tournament$fields.divider_horiz_yellow, "base/tournament/divider_horiz_yellow");

	}
}
