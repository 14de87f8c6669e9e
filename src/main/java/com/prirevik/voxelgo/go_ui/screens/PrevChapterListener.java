/*
 * Handles a click on the map's left arrow by scrolling the screen's round list straight to its
 * first page, not one page back.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Rewinds to the previous chapter.
 */
final class PrevChapterListener extends VisibleClickListener {

    PrevChapterListener(ExpeditionMap expeditionMap, ExpeditionMapScreen screen) {
        super();
        this.map = expeditionMap;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.map.screen.roundList.scrollToFirstPage();
    }

    private ExpeditionMap map;
    private ExpeditionMapScreen screen;
}
