/*
 * Lists reward tiers, with UNKNOWN as the decoders' fallback, and caches the values array.
 */
package com.prirevik.voxelgo.network.messages;

public enum RewardTier {

	UNKNOWN,
	REWARD_1,
	REWARD_2,
	REWARD_3;

	private static final RewardTier[] cachedValues = values();

	public static RewardTier[] getValues() {
		return cachedValues;
	}

}
