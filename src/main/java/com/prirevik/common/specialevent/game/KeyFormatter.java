/*
 * Builds string keys from a group index, with or without a name.
 */
package com.prirevik.common.specialevent.game;

public interface KeyFormatter {
	
	public String formatIndex(int groupIndex);
	
	public String formatKey(String name, int groupIndex);
}
