/*
 * Moves the mountain screen from page 0 to page 1. It updates currentPage, the indicator, the
 * scroll position and the arrow visibility, in that order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NextPageListener extends VisibleClickListener {

    private MountainSelectScreen screen;

    NextPageListener(MountainSelectScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Page 1 is the last of two, so a click there does nothing.
        if(screen.currentPage > 0) {
            return;
        }
        screen.currentPage++;

        screen.pageIndicator.onPageChanged(screen.currentPage);
        // E.g. with a width of 1080 on page 1, scrollX becomes 1080.
        screen.scrollPane.setScrollX(Gdx.graphics.getWidth() * screen.currentPage);

        // Arrow visibility is recomputed the same way as in refreshContent so both stay in step.
        screen.nextButton.setVisible(screen.currentPage <= 0);
        screen.prevButton.setVisible(screen.currentPage > 0);
    }
}
