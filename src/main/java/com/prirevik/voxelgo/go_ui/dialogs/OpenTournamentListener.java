/*
 * Help-button handler for TournamentResultScreen; it asks the screen manager to show a
 * PostBattleDetailsScreen built from the dialog's parentScreen and does not hide the dialog
 * itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;

final class OpenTournamentListener extends VisibleClickListener {

    private TournamentResultScreen screen;
    OpenTournamentListener(TournamentResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.screen.parentScreen));
    }
}
