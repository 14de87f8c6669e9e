/*
 * Fills the map behind UI$ds_boot.get with two entries under "ds_boot/ds_boot/", matching the two
 * constants in UI$ds_boot.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$ds_boot$1 extends EnumMap<UI$ds_boot$fields, String> {

	UI$ds_boot$1(Class<UI$ds_boot$fields> keyType) {
		super(keyType);
		put(UI$ds_boot$fields.logo, "ds_boot/ds_boot/logo");
		put(UI$ds_boot$fields.logo_prirevik, "ds_boot/ds_boot/logo_prirevik");
	}

}
