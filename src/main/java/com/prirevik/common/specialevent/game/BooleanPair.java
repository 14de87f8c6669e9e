/*
 * Read-only pair of boolean flags, exposed as first and second.
 */
package com.prirevik.common.specialevent.game;

public interface BooleanPair {
	public boolean isFirst();
	public boolean isSecond();
}
