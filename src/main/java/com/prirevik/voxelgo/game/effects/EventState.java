/*
 * Carries one UnitType event through a plain getter and setter. reset() sets it to null.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.UnitType;

public class EventState extends BaseEffect {

    private UnitType event;

    @Override
    public void reset() {
        this.event = null;
    }

    public final void setEvent(UnitType id) {
        this.event = id;
    }

    public final UnitType getEvent() {
        return this.event;
    }
}
