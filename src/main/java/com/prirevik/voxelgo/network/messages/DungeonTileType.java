/*
 * Three dungeon tile kinds; getValues returns one cached values() array.
 */
package com.prirevik.voxelgo.network.messages;

public enum DungeonTileType {
	WALL,
	ROOM,
	HALLWAY;

	private static final DungeonTileType[] VALUES = values();

	public static DungeonTileType[] getValues() {
		return VALUES;
	}
}
