/*
 * Scroll pane for the mountain pages. After every layout pass it moves the screen's scroll pane to
 * the current page, one graphics width per page, and calls updateVisualScroll so the shown
 * position matches at once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class MountainScrollPane extends ScrollPane {

    private MountainSelectScreen screen;

    MountainScrollPane(MountainSelectScreen screen, Actor widget) {
        super(widget);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        screen.scrollPane.setScrollX(Gdx.graphics.getWidth() * screen.currentPage);
        screen.scrollPane.updateVisualScroll();
    }
}
