package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * OK button handler. If the result animation is still running, the first click only skips it. A
 * later click calls hide().
 */
final class TournamentResultOkListener extends VisibleClickListener {

    private TournamentResultScreen screen;
    TournamentResultOkListener(TournamentResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        // A false return means this click was used to fast-forward the animation.
        if(this.screen.canClose()) {
            this.screen.hide();
        }
    }
}
