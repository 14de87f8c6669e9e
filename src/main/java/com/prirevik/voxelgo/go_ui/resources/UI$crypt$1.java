/*
 * Builds an empty EnumMap for UI$crypt; the constructor adds no entries.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$crypt$1 extends EnumMap<UI$crypt$fields, String> {

	UI$crypt$1(Class<UI$crypt$fields> keyType) {
		super(keyType);
	}

}
