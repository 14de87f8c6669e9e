/*
 * Moves the mountain screen from page 1 back to page 0, updating the same screen state as the
 * next-page listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PrevPageListener extends VisibleClickListener {

    private MountainSelectScreen screen;

    PrevPageListener(MountainSelectScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Already on the first page, so the click is ignored.
        if(screen.currentPage == 0) {
            return;
        }
        screen.currentPage--;

        screen.pageIndicator.onPageChanged(screen.currentPage);
        // Page 0 scrolls back to x 0.
        screen.scrollPane.setScrollX(Gdx.graphics.getWidth() * screen.currentPage);

        // Uses the same visibility rule as refreshContent, so only the next arrow remains.
        screen.nextButton.setVisible(screen.currentPage <= 0);
        screen.prevButton.setVisible(screen.currentPage > 0);
    }
}
