/*
 * Receives the result of the lineup screen opened from the dungeon entry dialog and forwards it to
 * that dialog's DungeonEventListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.ReviveListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Formation;

final class LineupCallback implements ReviveListener {
    private DungeonTeamButtonListener parent;

    LineupCallback(DungeonTeamButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete(BattleMode mode, Formation f) {
        // The formation goes to the callback first, then the screen stack is popped back to the
        // screen class recorded by DungeonTeamButtonListener; onMessage ignores its argument.
        this.parent.callback.onSimulationResult(f);
        SupportUtils.game.getScreenManager().popToScreen(this.parent.screenClass);
    }

    @Override
    public final void onMessage(DungeonFloorInfo o) {
    }
}
