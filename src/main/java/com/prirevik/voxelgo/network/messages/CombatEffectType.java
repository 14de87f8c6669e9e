/*
 * Lists combat effect kinds, and getAllValues returns one cached array that all callers share.
 */
package com.prirevik.voxelgo.network.messages;

public enum CombatEffectType {
	NONE,
	DAMAGE,
	ENERGY,
	DISABLE,
	STUN,
	BLIND,
	SILENCE,
	MEMORY_LEAK,
	JACKPOT;
	private static final CombatEffectType[] allValues = values();
	public static CombatEffectType[] getAllValues() { return allValues; }
}
