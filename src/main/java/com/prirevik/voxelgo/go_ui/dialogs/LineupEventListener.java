/*
 * Event listener that redraws the team screen's lineup view on every event it receives; the
 * event's contents are not read, so each delivery causes a refresh.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.EventListener2;

final class LineupEventListener implements EventListener2 {
    private TeamSelectScreen screen;

    LineupEventListener(TeamSelectScreen ex) {
        this.screen = ex;
    }

    @Override // com.prirevik.voxelgo.game.effects.EventListener2
    public final void onEvent(PooledEvent event) {
        this.screen.lineupView.refresh();
    }
}
