/*
 * An enum that implements this gets name() from Enum and needs to add only getCode().
 */
package com.prirevik.common.specialevent.game;

public interface Keyed {
	public String getCode();
	public String name();
}
