/*
 * Event listener that pauses the battle screen by calling pushPause for each event it receives;
 * the event object is never read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class BattleStartListener implements EventListener2 {
    private BattleScreen screen;

    BattleStartListener(BattleScreen battleScreen) {
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        this.screen.pushPause();
    }
}
