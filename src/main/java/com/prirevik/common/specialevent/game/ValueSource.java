/*
 * Supplies a single long value on demand.
 */
package com.prirevik.common.specialevent.game;

public interface ValueSource {
	public long getValue();
}
