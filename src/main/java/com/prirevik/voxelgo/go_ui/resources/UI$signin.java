/*
 * Gives the 15 sign-in asset paths both as constants and through get, which resolves a name to a
 * UI$signin$fields constant and reads the path from the map built by UI$signin$1.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

public final class UI$signin {
	public static final String vip1 = "base/signin/vip1";
	public static final String vip10 = "base/signin/vip10";
	public static final String vip11 = "base/signin/vip11";
	public static final String vip12 = "base/signin/vip12";
	public static final String vip13 = "base/signin/vip13";
	public static final String vip14 = "base/signin/vip14";
	public static final String vip15 = "base/signin/vip15";
	public static final String vip2 = "base/signin/vip2";
	public static final String vip3 = "base/signin/vip3";
	public static final String vip4 = "base/signin/vip4";
	public static final String vip5 = "base/signin/vip5";
	public static final String vip6 = "base/signin/vip6";
	public static final String vip7 = "base/signin/vip7";
	public static final String vip8 = "base/signin/vip8";
	public static final String vip9 = "base/signin/vip9";
	private static final EnumMap<UI$signin$fields, String> map = new UI$signin$1(UI$signin$fields.class);

	/**
	 * For a name that resolves, such as vip7, this returns base/signin/vip7. Since every constant
	 * is mapped, the map step never gives null, and a name that does not resolve gives the empty
	 * string.
	 */
	protected static String get (String fieldName) {
		UI$signin$fields field = AdNetwork.tryValueOf(UI$signin$fields.class, fieldName, null);
		if (field != null) {
			return map.get(field);
		}
		return "";
	}
}
