/*
 * Final step of the initial-depth debug flow: takes the text typed into the depth dialog and, if
 * it parses as an integer, calls SupportUtils.resetDungeon with that depth. The mode, zone type
 * and difficulty captured when the dialog opened are passed through unchanged.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.TextInputCallback;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DepthInputCallback implements TextInputCallback {
    private InitialDepthCallback parent;
    private BattleMode dungeonType;
    private UnitType zoneType;
    private ModeDifficulty dungeonData;

    DepthInputCallback(InitialDepthCallback parent, BattleMode dungeonType, UnitType zoneType, ModeDifficulty dungeonData) {
        this.parent = parent;
        this.dungeonType = dungeonType;
        this.zoneType = zoneType;
        this.dungeonData = dungeonData;
    }

    @Override
    public final void onResult(String result, boolean cancelled) {
        // A cancelled dialog does nothing, and no error is shown.
        if (cancelled) {
            return;
        }

        int depth;

        try {
            depth = Integer.parseInt(result);
        } catch (NumberFormatException ex) {
            // Text such as "abc", an empty field or a value past the int range like "99999999999"
            // lands here, shows an error through the owning DebugScreen and skips the reset; "-3"
            // parses and is passed on.
            this.parent.listener.screen.showError((CharSequence) "Could not parse number!");
            return;
        }

        SupportUtils.resetDungeon(this.dungeonType, depth, this.zoneType, this.dungeonData, "", "");
    }
}
