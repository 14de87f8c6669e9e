package com.prirevik.common.specialevent.game;

import com.google.ads.mediation.customevent.d_2;

public interface IContentStats<I extends ItemKey, U extends d_2> {
	/**
	 * The default throws, so implementers must override this or isItemAllowed.
	 */
	@Deprecated
	public default boolean isItemValid(I item) {
		throw new UnsupportedOperationException();
	}
	
	public boolean isContentValid(U type, long epochTime);
	
	/**
	 * Delegates to isItemValid; without an override, calling it throws.
	 */
	public default boolean isItemAllowed(I item) {
		return isItemValid(item);
	}
}
