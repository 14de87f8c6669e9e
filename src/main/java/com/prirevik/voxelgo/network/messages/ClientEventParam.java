/*
 * Declares nineteen constants; getValues hands every caller the same array cached from values() at
 * class load, not a fresh copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum ClientEventParam {
	/** Default value. */
	DEFAULT,
	UPSELL,
	ID,
	ENTRY_POINT,
	PRODUCT_ID,
	REASON,
	REASON_2,
	SLOT,
	SKILL,
	TYPE,
	COUNT,
	INDEX,
	TIME,
	TEXT,
	LEVEL,
	FORCE,
	USE_ITEM,
	OTHER_USER,
	MODE,
	;
	public static ClientEventParam[] getValues() {
		return cachedValues;
	}
	private static final ClientEventParam[] cachedValues = values();
}
