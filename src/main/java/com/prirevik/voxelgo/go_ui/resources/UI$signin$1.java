/*
 * Builds the EnumMap used by UI$signin, mapping each of the 15 UI$signin$fields constants to
 * base/signin/ followed by its name, so every constant has a non-null path.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class UI$signin$1 extends EnumMap<UI$signin$fields, String> {
	UI$signin$1(Class keyType) {
		super(keyType);
		// The puts follow text order: vip1, then vip10 to vip15, then vip2 to vip9. EnumMap keeps
		// declaration order regardless of insertion.
		put(UI$signin$fields.vip1, "base/signin/vip1");
		put(UI$signin$fields.vip10, "base/signin/vip10");
		put(UI$signin$fields.vip11, "base/signin/vip11");
		put(UI$signin$fields.vip12, "base/signin/vip12");
		put(UI$signin$fields.vip13, "base/signin/vip13");
		put(UI$signin$fields.vip14, "base/signin/vip14");
		put(UI$signin$fields.vip15, "base/signin/vip15");
		put(UI$signin$fields.vip2, "base/signin/vip2");
		put(UI$signin$fields.vip3, "base/signin/vip3");
		put(UI$signin$fields.vip4, "base/signin/vip4");
		put(UI$signin$fields.vip5, "base/signin/vip5");
		put(UI$signin$fields.vip6, "base/signin/vip6");
		put(UI$signin$fields.vip7, "base/signin/vip7");
		put(UI$signin$fields.vip8, "base/signin/vip8");
		put(UI$signin$fields.vip9, "base/signin/vip9");

	}
}
