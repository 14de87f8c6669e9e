/*
 * Fixed set of attack kinds; getValues returns one shared array built once from values() instead
 * of a fresh copy per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum AttackType {
	DEFAULT,
	BATTLE_ARENA_ATTACK,
	CHALLENGES_FINESSE_ATTACK,
	CHALLENGES_FOCUS_ATTACK,
	CHALLENGES_FURY_ATTACK,
	MOUNTAIN_CAVES_ATTACK,
	MOUNTAIN_SUMMIT_ATTACK,
	CHALLENGES_MAGIC_ATTACK,
	CHALLENGES_PHYSICAL_ATTACK;

	private static final AttackType cachedValues[] = values();

	public static AttackType[] getValues() {
		return cachedValues;
	}
}
