/*
 * Names each localization bundle as an enum constant, and every constant reports the same package
 * through the LocalizationBundle contract.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.localization.LocalizationBundle;

public enum StringBundle implements LocalizationBundle
{
	campaign, contests, dungeoneffects, dungeonflavor, dungeonmisc, dungeonshrines, dungeontraps, dungeonwells, errors, game_modes, generic, guildperks, how_to_play_data,
	items, korean_features, languages, names, portallordsmisc, portallordstasks, products, quests, red_progression, skills, time;

	@Override
	public final String getLocalizationPackage() {
		// All constants share this one package, so every bundle resolves from the same location.
		return "com.prirevik.voxelgo.util.localization";
	}
}
