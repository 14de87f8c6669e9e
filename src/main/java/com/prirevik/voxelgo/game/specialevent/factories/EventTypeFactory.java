/*
 * Creates a new SpecialEvent bound to the EventType enum class each time getEventType is called,
 * with no caching between calls.
 */
package com.prirevik.voxelgo.game.specialevent.factories;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.game.EventTypeHolder;
import com.prirevik.voxelgo.game.specialevent.EventType;

public final class EventTypeFactory implements EventTypeHolder<EventType> {
  @Override
  public final SpecialEvent<EventType> getEventType() {
    return new SpecialEvent<>(EventType.class);
  }
}
