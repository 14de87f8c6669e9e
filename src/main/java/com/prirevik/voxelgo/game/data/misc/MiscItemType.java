/*
 * MiscItemType lists miscellaneous items: raid tickets, torches, primary and secondary stones in
 * eight grades each, plus SYMMETRIC and ASCENSION.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum MiscItemType {
	RAID_TICKET,
	TORCH,
	PRIMARY_STONE,
	PRIMARY_WHITE,
	PRIMARY_GREEN,
	PRIMARY_BLUE,
	PRIMARY_PURPLE,
	PRIMARY_ORANGE,
	PRIMARY_RED,
	PRIMARY_GOLD,

	// Secondary Stones
	SECONDARY_STONE,
	SECONDARY_WHITE,
	SECONDARY_GREEN,
	SECONDARY_BLUE,
	SECONDARY_PURPLE,
	SECONDARY_ORANGE,
	SECONDARY_RED,
	SECONDARY_GOLD,
	
	SYMMETRIC,
    ASCENSION;
}
