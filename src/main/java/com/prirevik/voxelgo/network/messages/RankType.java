/*
 * Lists the rank categories and shares one cached values() array among all callers.
 */
package com.prirevik.voxelgo.network.messages;

public enum RankType {

	DEFAULT,
	TOTAL_POWER,
	TEAM_POWER,
	TOTAL_STARS,
	DUNGEON_DEPTH;
	
	private static RankType[] cachedValues = values();
	
	public static RankType[] getValues() {
		return cachedValues;
	}

}
