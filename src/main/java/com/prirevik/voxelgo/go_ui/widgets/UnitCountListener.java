/*
 * Passes every event it receives to its owner's refresh, ignoring the event's contents.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class UnitCountListener implements EventListener2 {

    private UnitCountLabel owner;

    UnitCountListener(UnitCountLabel uh) {
       this.owner = uh;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.owner.refresh();
    }
}
