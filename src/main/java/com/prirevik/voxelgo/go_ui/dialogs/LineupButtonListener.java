/*
 * Opens the dungeon revive screen for the panel's dungeon, with a callback that reports back to
 * the panel, unless tutorial action S is active, in which case only a message appears.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.DungeonReviveScreen;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import app.SupportUtils;

final class LineupButtonListener extends VisibleClickListener {
    final DungeonLobbyPanel owner;

    LineupButtonListener(DungeonLobbyPanel panel) {
        this.owner = panel;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        if (TutorialManager.isActive(ActionType.S)) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.Nn);
            return;
        }
        SupportUtils.game.getScreenManager().showScreen(new DungeonReviveScreen(this.owner.dungeon, new LineupScreenCallback(this)));
        // Tutorial highlights are refreshed after the new screen is shown.
        this.owner.refreshTutorialHighlights();
    }
}
