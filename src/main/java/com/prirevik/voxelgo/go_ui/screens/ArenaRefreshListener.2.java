package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Timer listener that lets the arena screen re-check its daily chance count.
 */
final class ArenaRefreshListener implements EventListener2 {
    private ArenaHomeScreen screen;

    ArenaRefreshListener(ArenaHomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent toRecycle) {
        // The pooled event is not read; the tick alone triggers the check.
        this.screen.refreshIfChanged();
    }
}
