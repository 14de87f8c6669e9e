/*
 * Receives the result of the dungeon revive screen opened by the lineup button: floor messages are
 * ignored, and on completion the formation goes to the lobby panel's callback (reached through the
 * listener's owner) before returning to the dungeon map screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.ReviveListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Formation;
import app.SupportUtils;

final class LineupScreenCallback implements ReviveListener {
    private LineupButtonListener owner;

    LineupScreenCallback(LineupButtonListener listener) {
        this.owner = listener;
    }

    @Override // com.prirevik.voxelgo.go_ui.screens.ReviveListener
    public final void onMessage(DungeonFloorInfo floor) {
    }

    @Override // com.prirevik.voxelgo.go_ui.screens.ReviveListener
    public final void onComplete(BattleMode mode, Formation formation) {
        if (this.owner.owner.callback != null) {
            this.owner.owner.callback.onSimulationResult(formation);
        }
        // Runs whether or not a callback was set.
        SupportUtils.game.getScreenManager().popToScreen(DungeonMapScreen.class);
    }
}
