/*
 * Pooled ownerless event holding one unit-type message, set through setMessage and cleared to null
 * by reset.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.network.messages.UnitType;

public class MessageTrigger extends BaseEffect {
    private UnitType message;

    @Override
    public void reset() {
        this.message = null;
    }

    public final void setMessage(UnitType message) {
        this.message = message;
    }
}
