/*
 * Checks whether a content type is valid at a given time and whether an item is allowed.
 * isItemAllowed falls back to the deprecated isItemValid, which throws unless an implementer
 * overrides one of them.
 */
package com.prirevik.common.specialevent.game;

import com.google.ads.mediation.customevent.ContentValue;

public interface IContentStats<I extends ItemKey, U extends ContentValue> {
	@Deprecated
	public default boolean isItemValid(I item) {
		throw new UnsupportedOperationException();
	}
	
	public boolean isContentValid(U type, long epochTime);
	
	public default boolean isItemAllowed(I item) {
		return isItemValid(item);
	}
}
