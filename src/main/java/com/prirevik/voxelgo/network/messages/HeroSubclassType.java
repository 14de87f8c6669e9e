/*
 * Seven subclass constants with DEFAULT first; getSubclasses returns one array cached from
 * values() rather than a new copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroSubclassType {
    DEFAULT, PALADIN, GUARDIAN, WARLORD, WARLOCK, SPIRITMANCER, SPELLWARD;

	private static HeroSubclassType[] subclasses = values();
	
	public static HeroSubclassType[] getSubclasses() { return subclasses; }
}
