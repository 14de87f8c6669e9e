/*
 * Handles the lineup button in the dungeon entry dialog by opening DungeonReviveScreen for the
 * dungeon with a LineupCallback, unless the LINEUP_LOCKED tutorial action blocks it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonReviveScreen;

final class DungeonTeamButtonListener extends VisibleClickListener {
    private DungeonInstance dungeon;
    final DungeonEventListener callback;
    private DungeonEntryDialog owner;
    /**
     * This is captured when the listener is constructed, that is while the dialog is being built,
     * so LineupCallback can later pop back to whichever screen was on top at that moment.
     */
    Class<? extends BaseScreen> screenClass = (Class<? extends BaseScreen>) SupportUtils.game.getScreenManager().getTopScreen().getClass();

    DungeonTeamButtonListener(DungeonEntryDialog dp, DungeonInstance dungeon, DungeonEventListener callback) {
        this.owner = dp;
        this.dungeon = dungeon;
        this.callback = callback;
    }

    @Override
    public final void onClick(InputEvent event) {
        // While LINEUP_LOCKED is active, the top screen shows an error and no screen is opened.
        if (TutorialManager.isActive(ActionType.LINEUP_LOCKED)) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.LINEUP_LOCKED_ERROR);
            return;
        }
        SupportUtils.game.getScreenManager().showScreen(new DungeonReviveScreen(this.dungeon, new LineupCallback(this)));
        this.owner.refreshTutorialHighlights();
    }
}
