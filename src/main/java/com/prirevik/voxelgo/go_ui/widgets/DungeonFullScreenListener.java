/*
 * Click handler for the dungeon menu's full-screen map button. While the dungeon map tutorial
 * action is active it shows the locked notice on the top screen; otherwise it calls the menu's
 * callback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class DungeonFullScreenListener extends VisibleClickListener {

    private DungeonMenu menu;

    DungeonFullScreenListener(DungeonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(InputEvent event) {
        // Because of the early return, the callback runs only when that tutorial action is not
        // active.
        if (TutorialManager.isActive(ActionType.DUNGEON_MAP)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.lockedNotice);
            return;
        }
        menu.callback.onRequest();
    }
}
