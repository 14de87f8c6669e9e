/*
 * Seven arena tiers from DEFAULT to CHALLENGER; getTiers returns one values() array cached at
 * class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum ArenaTier {

	
	DEFAULT,
	COPPER,
	BRONZE,
	SILVER,
	GOLD,
	
	PLATINUM,
	CHALLENGER;
	
	private static final ArenaTier[] tiers;

	public static ArenaTier[] getTiers() {
		return tiers;
	}

	static {
		tiers = values();
	}

}
