/*
 * Scroll pane for the dungeon pages. After each normal layout it jumps straight to the selected
 * page, at screen width times selectedIndex, without the scroll animation, so a relayout keeps
 * that card in view.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

final class DungeonScrollPane extends ScrollPane {
    private DungeonSelectScreen screen;

    DungeonScrollPane(DungeonSelectScreen screen, Actor actor) {
        super(actor);
        this.screen = screen;
    }

    @Override
    public final void layout() {
        super.layout();
        this.screen.scrollPane.setScrollX((float)(Gdx.graphics.getWidth() * this.screen.selectedIndex));
        this.screen.scrollPane.updateVisualScroll();
    }
}
