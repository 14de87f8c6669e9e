/*
 * Lists three war response states; getValues returns one array built once from values().
 */
package com.prirevik.voxelgo.network.messages;

public enum WarResponseState {
	NO_RESPONSE,
	REVIEWED,
	NEVER;
	
	public static WarResponseState[] getValues() {
		return cachedValues;
	}
	
	private static final WarResponseState[] cachedValues = values();
}
