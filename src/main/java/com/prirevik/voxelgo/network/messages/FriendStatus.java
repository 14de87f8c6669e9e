/*
 * Lists friendship states by wire ordinal. getValues returns one cached array, so decoders avoid
 * cloning it on every lookup.
 */
package com.prirevik.voxelgo.network.messages;

public enum FriendStatus
{
	NOT_FRIENDS, 
	PENDING_1, 
	PENDING_2, 
	APPROVED;

	private static final FriendStatus[] VALUES;

	public static FriendStatus[] getValues() {
		return FriendStatus.VALUES;
	}

	static {
		VALUES = values();
	}
}
