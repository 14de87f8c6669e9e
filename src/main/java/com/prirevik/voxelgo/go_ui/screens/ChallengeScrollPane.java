/*
 * Scroll pane that, after every layout pass, jumps straight to the screen's current card, one
 * screen width per card, and snaps the visual scroll so the move is not animated.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class ChallengeScrollPane extends ScrollPane {
    private ChallengesScreen screen;

    ChallengeScrollPane(ChallengesScreen screen, Actor actor) {
        super(actor);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        screen.scrollPane10.setScrollX(Gdx.graphics.getWidth() * screen.currentIndex);
        screen.scrollPane10.updateVisualScroll();
    }
}
