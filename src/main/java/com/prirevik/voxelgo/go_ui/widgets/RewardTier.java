package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Tint tiers of the lords reward rows. The order matters: the number of reward levels below a row
 * is used as an ordinal into this enum, and RewardMaps maps each ordinal to its colour.
 */
enum RewardTier {
	BASIC,
	IRON,
	COPPER,
	BRASS,
	SILVER,
	GOLD,
	DIAMOND
}
