/*
 * Finishes a dungeon start chosen on DungeonSelectScreen, keeping the boss unit type and star
 * difficulty picked there. When onComplete is called, it checks the start against the current
 * user, asks the server for the dungeon and syncs the activity start. Any ClientErrorException is
 * shown on the screen as an error code. Floor replies are passed back to the screen's handleInput.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;

import app.SupportUtils;

final class DungeonBattleCallback implements ReviveListener {
    private DungeonSelectScreen screen;
    private UnitType unitType;
    private ModeDifficulty starLevel;

    DungeonBattleCallback(DungeonSelectScreen screen, UnitType unitType, ModeDifficulty starLevel) {
        this.screen = screen;
        this.unitType = unitType;
        this.starLevel = starLevel;
    }

    @Override
    public final void onComplete(BattleMode mode, Formation formation) {
        try {
            // If validation throws, no request is sent and no sync happens. The formation argument
            // is not read.
            DungeonHelper.validateStart(SupportUtils.game.getUser(), mode, this.unitType, this.starLevel);
            ServerRequests.getDungeon(mode, this.unitType, this.starLevel);
            DungeonHelper.syncActivityStart(screen.player);
        } catch (ClientErrorException cee) {
            screen.showError(cee.getErrorCode());
        }
    }

    @Override
    public final void onMessage(DungeonFloorInfo message) {
        screen.handleInput(message);
    }
}
