/*
 * Ownerless event holding a unit-type message fixed by its constructor; its reset leaves both the
 * message and the scale untouched.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.UnitType;

public class MessageEffect extends PooledEvent {

    private UnitType message;
    private float scale = 1f;

    public MessageEffect(UnitType message) {
        this.message = message;
    }

    public final UnitType getMessage() {
        return this.message;
    }

    @Override
    public final Object getOwner() {
        return null;
    }

    @Override
    public void reset() {

    }

}
