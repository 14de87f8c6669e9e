/*
 * Listener that ScreenManager registers on the EventBus for ResultState events; each event it
 * receives is ignored.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class NoOpEventListener implements EventListener2 {
    private ScreenManager screenManager;

    NoOpEventListener(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final void onEvent( PooledEvent event) {
        // NO-OP
    }
}
