/*
 * Click listener on the contest badge that shows a new ContestRankingsScreen, built from the
 * owning contests screen's contestInfo, through the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ContestBarClickListener extends VisibleClickListener {
    private ContestBar contestBar;

    ContestBarClickListener(ContestBar contestBar) {
        this.contestBar = contestBar;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        SupportUtils.game.getScreenManager().showScreen(new ContestRankingsScreen(this.contestBar.screen.contestInfo));
    }
}
