/*
 * Lists the guild join policies and caches their values array for reuse.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildNewMemberPolicy {
	PRIVATE,
	APPLICATION_ONLY,
	OPEN;

	/**
	 * Cached once, since each values() call allocates a new array copy.
	 */
	private static GuildNewMemberPolicy[] values = values();

	public static GuildNewMemberPolicy[] getValues() {
		return values;
	}
}
