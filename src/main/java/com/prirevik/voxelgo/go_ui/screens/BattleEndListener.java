/*
 * Event listener that calls popPause on the battle screen it was built with whenever an event
 * arrives; the event itself is never read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class BattleEndListener implements EventListener2 {
    private BattleScreen screen;

    BattleEndListener(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        this.screen.popPause();
    }
}
