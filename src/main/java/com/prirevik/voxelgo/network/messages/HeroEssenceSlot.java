/*
 * Four ordered slot constants; getSlots returns one cached values() array, not copies.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroEssenceSlot {
    ONE, TWO, THREE, FOUR;

	private static HeroEssenceSlot[] slots = values();
	
	public static HeroEssenceSlot[] getSlots() { return slots; }
}
