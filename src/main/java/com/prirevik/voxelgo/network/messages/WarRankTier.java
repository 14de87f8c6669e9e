/*
 * Lists UNRANKED and twenty-four numbered tiers; getValues returns one cached values() array
 * rather than a new copy per call.
 */
package com.prirevik.voxelgo.network.messages;

public enum WarRankTier {
	UNRANKED,
	TIER_1,
	TIER_2,
	TIER_3,
	TIER_4,
	TIER_5,
	TIER_6,
	TIER_7,
	TIER_8,
	TIER_9,
	TIER_10,
	TIER_11,
	TIER_12,
	TIER_13,
	TIER_14,
	TIER_15,
	TIER_16,
	TIER_17,
	TIER_18,
	TIER_19,
	TIER_20,
	TIER_21,
	TIER_22,
	TIER_23,
	TIER_24,
;
  private static final WarRankTier[] VALUES = values();
  public static WarRankTier[] getValues() {
    return VALUES;
  }
}
