/*
 * Enumerates daily sign-in claim states for normal and VIP rewards, with one shared array of them.
 */
package com.prirevik.voxelgo.network.messages;

public enum DailySignInClaimableStatus {
	
	UNCLAIMABLE_TODAY,
	UNCLAIMABLE_ALREADY_CLAIMED,
	UNCLAIMABLE_REQUIRES_VIP,
	NORMAL_CLAIMABLE,
	VIP_CLAIMABLE,
	BOTH_CLAIMABLE,
	UNCLAIMABLE_ALREADY_VIP_CLAIMED;
	
	/**
	 * Built once, unlike each values() call; every caller shares this array.
	 */
	private static DailySignInClaimableStatus[] cachedValues = values();
	
	public static DailySignInClaimableStatus[] getCachedValues() {
		return cachedValues;
	}
}
