/*
 * Handles the result of loading the dungeon map. On success it copies the dungeon's player
 * position into the screen's cell coordinates and starts a fade to black lasting fadeDuration. On
 * failure it only calls the screen's currentStats.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;

final class DungeonMapLoadCallback implements GameCallback {

    private DungeonMapScreen screen;

    DungeonMapLoadCallback(DungeonMapScreen screen) { this.screen = screen; }

    @Override
    public final void onResult(boolean success, Object data) {
        if (success) {
            screen.cellX = screen.dungeon.getPlayerX();
            screen.cellY = screen.dungeon.getPlayerY();
            screen.fadeToBlack(DungeonMapScreen.fadeDuration, true);
        } else {
            screen.currentStats();
        }
    }

}
