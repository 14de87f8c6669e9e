/*
 * Moves the dungeon select screen to the next page when its arrow is clicked. While the endless
 * dungeon tutorial has started but is not complete, a click only shows a message on the top
 * screen. This check comes before the bounds check, so the message also appears on the last page.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.TutorialType;

import app.SupportUtils;

final class NextDungeonListener extends VisibleClickListener {
    private DungeonSelectScreen screen;

    NextDungeonListener(DungeonSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.screen.player.getTutorialProgress(TutorialType.DUNGEON_ENDLESS) != null
                && !TutorialManager.isTypeComplete(this.screen.player, TutorialType.DUNGEON_ENDLESS)) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.finishTutorialFirst, false);
        } else {
            // With 3 cards, index 2 is the last, so a click there does nothing.
            if (this.screen.selectedIndex >= this.screen.dungeonCount - 1) {
                return;
            }
            this.screen.selectedIndex++;
            this.screen.updateSelection();
        }
    }
}
