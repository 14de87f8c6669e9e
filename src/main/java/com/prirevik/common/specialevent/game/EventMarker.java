package com.prirevik.common.specialevent.game;

/**
 * Marker interface for event type enums.
 */
public interface EventMarker {
}
