/*
 * Forwards the boss and difficulty picked in the stairs panel to the stage listener of the list
 * panel that owns the clicked row, going through the enter listener's row reference.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.UnitType;

final class BossSelectCallback implements DungeonStageListener {

    private BossEnterListener listener;

    BossSelectCallback(BossEnterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStageSelected(UnitType boss, ModeDifficulty difficulty) {
        listener.row.panel.bossListener.onStageSelected(boss, difficulty);
    }

}
