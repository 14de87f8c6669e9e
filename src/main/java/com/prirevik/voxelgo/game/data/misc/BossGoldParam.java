/*
 * BossGoldParam is a public enum with a single constant, BOSS_GOLD_MULTIPLIER, naming a boss gold
 * parameter.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum BossGoldParam {
	BOSS_GOLD_MULTIPLIER(0);

	BossGoldParam(int value) {}
}
