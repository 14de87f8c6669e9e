package com.prirevik.voxelgo.network.messages;

/**
 * Ordinals are used as wire values, so new constants go at the end and existing ones must not be
 * reordered.
 */
public enum WarMemberStatus {
	UNKNOWN, 
	ACTIVE,
	TEAM_LEVEL_LOCKED,
	JOINED_LATE,
	LEFT,
	RECENTLY_LEFT_GUILD;
	/**
	 * The values array is cached once so lookups do not clone it each time. Callers share this
	 * array and must not modify it.
	 */
	private static WarMemberStatus[] cachedValues;
	static {
		WarMemberStatus.cachedValues = WarMemberStatus.getValues();
	}
	public static WarMemberStatus[] getValues() {
		return WarMemberStatus.cachedValues;
	}
}
