/*
 * Event listener that ignores the event it receives and asks its screen to refresh the HUD each
 * time it is called.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ScreenRefreshCallback implements EventListener2 {
    private BaseScreen screen;

    ScreenRefreshCallback(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.screen.refreshHud();
    }
}
