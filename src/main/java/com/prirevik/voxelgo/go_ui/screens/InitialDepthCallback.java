/*
 * Second step of the initial-depth debug flow: once a dungeon is chosen, it opens a text dialog
 * titled "Initial Depth?" with "1" filled in. The dungeon details are handed to a
 * DepthInputCallback, which acts on the typed value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextInputDialog;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class InitialDepthCallback implements DungeonActionCallback {
    /**
     * Package-visible so DepthInputCallback can reach the DebugScreen through listener.screen when
     * it reports a parse error.
     */
    final PromptDepthListener listener;

    InitialDepthCallback(PromptDepthListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDungeonCommand(BattleMode dungeonType, UnitType zoneType, ModeDifficulty dungeonData) {
        new TextInputDialog(
                "Initial Depth?",
                "Initial Depth",
                "1",
                // When the user has inputted a depth
                new DepthInputCallback(this, dungeonType, zoneType, dungeonData)
        ).show();
    }
}
