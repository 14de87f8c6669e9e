/*
 * Moves the dungeon select screen to the previous page when its arrow is clicked. If the endless
 * dungeon tutorial has started without being completed, it shows a message on the top screen
 * instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TutorialType;

import app.SupportUtils;

final class PrevDungeonListener extends VisibleClickListener {
    private DungeonSelectScreen screen;

    PrevDungeonListener(DungeonSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // On the first page the method returns before the tutorial check, so no message appears
        // there.
        if (this.screen.selectedIndex == 0) {
            return;
        }
        if (this.screen.player.getTutorialProgress(TutorialType.DUNGEON_ENDLESS) != null
                && !TutorialManager.isTypeComplete(this.screen.player, TutorialType.DUNGEON_ENDLESS)) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.finishTutorialFirst, false);
        } else {
            this.screen.selectedIndex--;
            this.screen.updateSelection();
        }
    }
}
