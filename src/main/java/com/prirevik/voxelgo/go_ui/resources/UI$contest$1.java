/*
 * Fills the map behind UI$contest.get with its single entry, weekly_quest_icon, whose path matches
 * the class's constant.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$contest$1 extends EnumMap<UI$contest$fields, String> {

	UI$contest$1(Class<UI$contest$fields> keyType) {
		super(keyType);
		put(UI$contest$fields.weekly_quest_icon, "base/contest/weekly_quest_icon");
	}

}
