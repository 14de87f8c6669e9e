/*
 * Fixed set of hero tag constants, with NONE declared first.
 */
package com.prirevik.voxelgo.network.messages;

public enum HeroTag {
	NONE, NUMBER_1, FINESSE, FOCUS, FURY, BEAST, DWARF, ELEMENTAL, ELF, GIANT, HUMAN, ASPECT_FLUID;

	static {
		values();
	}
}
