package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Maps each reward tier index to the colour case used by LordsRewardsPanel.
 */
final class RewardMaps {

	/**
	 * Indexed by RewardTier ordinal; slot values 1 to 6 pick a colour, and other values use the default.
	 */
	static final int[] tierIndexes;

	static {
		// Every index must lie below RewardTier.values().length, so the enum needs at least seven
		// constants.
		tierIndexes = new int[RewardTier.values().length];

		tierIndexes[3] = 1;
		tierIndexes[2] = 2;
		tierIndexes[6] = 3;
		tierIndexes[5] = 4;
		tierIndexes[1] = 5;
		tierIndexes[4] = 6;
		tierIndexes[0] = 7;
	}
}
