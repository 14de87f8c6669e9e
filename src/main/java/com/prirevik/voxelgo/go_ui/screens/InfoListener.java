package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click listener for the header info control; it opens a ChallengeInfoDialog for the category the
 * screen has at click time.
 */
final class InfoListener extends VisibleClickListener {
    private ChallengesScreen screen;

    InfoListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new ChallengeInfoDialog(screen.category).show();
    }
}
