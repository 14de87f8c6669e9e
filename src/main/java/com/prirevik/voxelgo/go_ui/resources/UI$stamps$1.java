/*
 * Creates an empty EnumMap for UI$stamps, with no entries put.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$stamps$1 extends EnumMap<UI$stamps$fields, String> {
	UI$stamps$1(Class keyType) {
		super(keyType);
	}
}
