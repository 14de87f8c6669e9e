/*
 * Passes each event's enabled flag to its owning effect's disable as finalRemoval.
 */
package com.prirevik.voxelgo.render;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.ReadyEntityEvent;

final class BaseEffectListener implements EventListener2 {

    private BaseEffect owner;

    BaseEffectListener(BaseEffect owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast throws ClassCastException for any other event type; BaseEffect registers this
        // listener only for ReadyEntityEvent.
        ReadyEntityEvent evt = (ReadyEntityEvent)event;
        owner.disable(evt.isEnabled());
    }
}
