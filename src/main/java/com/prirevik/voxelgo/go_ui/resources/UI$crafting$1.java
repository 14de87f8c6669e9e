/*
 * Fills the map behind UI$crafting.get with three entries. Each path is "base/crafting/" followed
 * by the enum constant's name, matching the constants in UI$crafting.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$crafting$1 extends EnumMap<UI$crafting$fields, String> {

	UI$crafting$1(Class<UI$crafting$fields> keyType) {
		super(keyType);
		put(UI$crafting$fields.crafting_arrow, "base/crafting/crafting_arrow");
		put(UI$crafting$fields.crafting_path, "base/crafting/crafting_path");
		put(UI$crafting$fields.crafting_path_patch, "base/crafting/crafting_path_patch");
	}

}
