package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Handler for the view-results button. It calls hide() with no canClose check, so it works
 * even while the animation is running.
 */
final class TournamentResultCloseListener extends VisibleClickListener {

    private TournamentResultScreen screen;
    TournamentResultCloseListener(TournamentResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        this.screen.hide();
    }
}
