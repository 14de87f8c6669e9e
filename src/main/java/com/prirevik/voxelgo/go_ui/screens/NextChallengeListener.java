/*
 * Advances the challenges carousel by one card on click: it increments the screen's shared index,
 * moves the dot indicator and the scroll offset to match, then recomputes both arrows' visibility.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextChallengeListener extends VisibleClickListener {
    private ChallengesScreen screen;

    NextChallengeListener(ChallengesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {

        // Clicks on the last card do nothing; with three modes, index 2 stays 2.
        if (screen.currentIndex >= ChallengesScreen.getChallenges(screen.category).size() - 1) {
            return;
        }

        screen.currentIndex++;
        screen.pageIndicator.onPageChanged(screen.currentIndex);
        screen.scrollPane10.setScrollX(Gdx.graphics.getWidth() * screen.currentIndex);

        screen.nextButton.setVisible(screen.currentIndex < ChallengesScreen.getChallenges(screen.category).size() - 1);
        screen.prevButton.setVisible(screen.currentIndex > 0);
    }
}
