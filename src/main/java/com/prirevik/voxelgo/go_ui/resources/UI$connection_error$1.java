/*
 * Fills the EnumMap behind UI$connection_error.get with one path per enum constant, connect1 to
 * connect4. Each path is "base/connection_error/" followed by the constant's name.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$connection_error$1 extends EnumMap<UI$connection_error$fields, String> {

	UI$connection_error$1(Class<UI$connection_error$fields> keyType) {
		super(keyType);
		put(UI$connection_error$fields.connect1, "base/connection_error/connect1");
		put(UI$connection_error$fields.connect2, "base/connection_error/connect2");
		put(UI$connection_error$fields.connect3, "base/connection_error/connect3");
		put(UI$connection_error$fields.connect4, "base/connection_error/connect4");
	}

}
