/*
 * Six ordered slot constants; getSlots returns one array cached from values().
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroEquipSlot {
    ONE, TWO, THREE, FOUR, FIVE, SIX;

	private static HeroEquipSlot[] slots = values();
	
	public static HeroEquipSlot[] getSlots() { return slots; }
}
