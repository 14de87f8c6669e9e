/*
 * Passes a tile touch on the dungeon map to the window's own listener and then closes the window,
 * so the listener runs while the window is still open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapGroup;
import com.prirevik.voxelgo.go_ui.dungeon.ScrollCallback;

final class DungeonIconTapCallback implements ScrollCallback {

    private DungeonMapWindow screen;

    DungeonIconTapCallback(DungeonMapWindow dungeonMapScreen2) {
        this.screen = dungeonMapScreen2;
    }

    @Override
    public final void onTileTouched(DungeonMapGroup group, int column, int row, int side) {
        this.screen.dungeonListener.onTileTouched(group, column, row, side);
        this.screen.close();
    }

}
