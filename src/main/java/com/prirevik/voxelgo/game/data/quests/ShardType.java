/*
 * Which random shard a reward rolls. NONE means a fixed item or resource.
 */
package com.prirevik.voxelgo.game.data.quests;

public enum ShardType {
	NONE,
	HERO,
	BOSS,
	EPIC_GEAR;
}
