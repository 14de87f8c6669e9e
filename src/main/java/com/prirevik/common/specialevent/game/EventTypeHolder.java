/*
 * Gives access to a SpecialEvent keyed by the marker enum T.
 */
package com.prirevik.common.specialevent.game;

import com.prirevik.common.specialevent.SpecialEvent;

public interface EventTypeHolder<T extends Enum<T> & EventMarker> {
	public SpecialEvent<T> getEventType();
}
