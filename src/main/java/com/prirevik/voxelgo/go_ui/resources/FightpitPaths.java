/*
 * Fills an EnumMap at construction with path strings under base/fightpit/ for three
 * UI$fightpit$fields keys.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class FightpitPaths extends EnumMap<UI$fightpit$fields, String> {
	FightpitPaths(Class<UI$fightpit$fields> keyType) {
		super(keyType);
		this.put(UI$fightpit$fields.list_arrow, "base/fightpit/list_arrow");
		this.put(UI$fightpit$fields.new_reserved, "base/fightpit/new_reserved");
		this.put(UI$fightpit$fields.token_fight_pit, "base/fightpit/token_fight_pit");
	}
}
