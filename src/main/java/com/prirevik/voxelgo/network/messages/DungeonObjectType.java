package com.prirevik.voxelgo.network.messages;

public enum DungeonObjectType {
	DEFAULT,
	ENTRANCE_PORTAL,
	EXIT_PORTAL,
	WELL,
	SHRINE,
	BATTLE,
	BOSS_BATTLE,
	CHEST,
	TRAP,
	TRAP_CHEST,
	BLACKSMITH_FORGE;
	
	private static DungeonObjectType[] cachedValues;
	static {
		cachedValues = DungeonObjectType.getCachedValues();
	}
	
	public static DungeonObjectType[] getCachedValues() {
		return cachedValues;
	}
}
