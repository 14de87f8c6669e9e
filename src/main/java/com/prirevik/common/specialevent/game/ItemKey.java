/*
 * Item identity, exposed as a single string key.
 */
package com.prirevik.common.specialevent.game;

public interface ItemKey {
	public String getItemKey();
}
