/*
 * Click handler for the dungeon menu's scroll button. It opens a dungeon log screen built from the
 * menu's battle mode and dungeon instance; if the dungeon log tutorial action is active, the top
 * screen shows the locked notice instead and no screen opens.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonLogScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class DungeonScrollListener extends VisibleClickListener {

    private DungeonMenu menu;

    DungeonScrollListener(DungeonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(InputEvent event) {
        if (TutorialManager.isActive(ActionType.DUNGEON_LOG)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.lockedNotice);
            return;
        }
        // Each click builds a new log screen and hands it to the screen manager.
        SupportUtils.game.getScreenManager().showScreen(new DungeonLogScreen(menu.dungeonMessage, menu.dungeon));
    }
}
