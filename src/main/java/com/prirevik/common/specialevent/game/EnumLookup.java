/*
 * Maps a raw string to a constant of enum G.
 */
package com.prirevik.common.specialevent.game;

public interface EnumLookup<G extends Enum<G>> {
	
	public G parse(String raw);
}
