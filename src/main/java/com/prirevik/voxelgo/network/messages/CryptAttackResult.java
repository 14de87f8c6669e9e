/*
 * Three attack outcomes, with their values held in one shared array.
 */
package com.prirevik.voxelgo.network.messages;

public enum CryptAttackResult {
	FAILED,
	WHITE,
	GOLD;

	private static CryptAttackResult[] cachedValues = values();

	/**
	 * Every caller gets this same array, so writes affect all callers.
	 */
	public static CryptAttackResult[] getValues() {
		return cachedValues;
	}
}
