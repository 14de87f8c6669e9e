/*
 * Offers the same lookup by name as the other resource classes, but its enum has no constants, so
 * every call to get that returns gives the empty string.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

public final class UI$stamps {
	private static final EnumMap<UI$stamps$fields, String> map = new UI$stamps$1(UI$stamps$fields.class);

	protected static String get (String fieldName) {
		UI$stamps$fields field = AdNetwork.tryValueOf(UI$stamps$fields.class, fieldName, null);
		if (field != null) {
			return map.get(field);
		}
		return "";
	}
}
