/*
 * Builds an empty EnumMap for the UI$common_skills lookup; the constructor adds no entries.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$common_skills$1 extends EnumMap<UI$common_skills$fields, String> {

	UI$common_skills$1(Class<UI$common_skills$fields> keyType) {
		super(keyType);
	}

}
