/*
 * Two public epic gear constants, read by EpicGearStats through VGOConstantStats.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

public class EpicGearStats$Constants {
	
	public int PERM_BLACKSMITH_COST = 1350;
	public float SCOUR_RETURN_RATE = 0.5f;
	
}
