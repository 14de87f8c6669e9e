/*
 * Handles the map's right arrow. When all three nodes are completed and the third node's check
 * image is visible, the round list scrolls one page on. When all are completed but the check image
 * is hidden, it shows the chapter-incomplete error. Any uncompleted node shows the chapter-locked
 * error.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Starts a new chapter if it is available.
 */
final class StartChapterListener extends VisibleClickListener {

    StartChapterListener(ExpeditionMap expeditionMap, ExpeditionMapScreen screen) {
        this.map = expeditionMap;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.map.firstNode.node.completed &&
                this.map.secondNode.node.completed &&
                this.map.thirdNode.node.completed &&
                this.map.thirdNode.checkImage.isVisible()) {
            this.map.screen.roundList.scrollToNextPage();
        } else if (this.map.firstNode.node.completed &&
                this.map.secondNode.node.completed &&
                this.map.thirdNode.node.completed &&
                !this.map.thirdNode.checkImage.isVisible()) {
            this.map.screen.showError(UiResources.chapterIncompleteText);
        } else {
            this.map.screen.showError(UiResources.chapterLockedText);
        }
    }

    private ExpeditionMap map;
    private ExpeditionMapScreen screen;
}
