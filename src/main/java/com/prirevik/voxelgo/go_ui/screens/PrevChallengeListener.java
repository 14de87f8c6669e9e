/*
 * Moves the challenges carousel back one card on click, stepping the shared index down and then
 * updating the dot indicator, the scroll offset and both arrows' visibility.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PrevChallengeListener extends VisibleClickListener {
    private ChallengesScreen screen;

    PrevChallengeListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {

        // Only index zero stops the click; from index 1 it moves to 0, which hides the previous
        // arrow.
        if (screen.currentIndex == 0) {
            return;
        }

        screen.currentIndex--;
        screen.pageIndicator.onPageChanged(screen.currentIndex);
        screen.scrollPane10.setScrollX(Gdx.graphics.getWidth() * screen.currentIndex);

        screen.nextButton.setVisible(screen.currentIndex < ChallengesScreen.getChallenges(screen.category).size() - 1);
        screen.prevButton.setVisible(screen.currentIndex > 0);
    }
}
