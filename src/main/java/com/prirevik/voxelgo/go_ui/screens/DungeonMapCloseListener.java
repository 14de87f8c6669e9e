/*
 * Closes the dungeon map window when clicked; DungeonMapWindow hands it to the map view as the
 * view's close action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DungeonMapCloseListener extends VisibleClickListener {
    private DungeonMapWindow screen;

    DungeonMapCloseListener(DungeonMapWindow dungeonMapScreen2) {
        this.screen = dungeonMapScreen2;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.screen.close();
    }

}
