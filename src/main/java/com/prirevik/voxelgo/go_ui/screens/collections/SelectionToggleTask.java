/*
 * Fires a tutorial button event for the tapped row, then toggles the screen's selected set: the
 * already-selected index clears to 0, and any other index becomes selected. After that it redraws
 * the current tab with the current filter.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class SelectionToggleTask implements Runnable {
    private FilterToggleListener listener;

    SelectionToggleTask(FilterToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        TutorialEvent.fireButtonPressed(this.listener.row);
        if (this.listener.screen.selectedSetId == this.listener.index) {
            this.listener.screen.selectedSetId = 0;
        } else {
            this.listener.screen.selectedSetId = this.listener.index;
        }

        this.listener.screen.showTabContent(this.listener.screen.currentTab, this.listener.screen.filter);
        // Scrolls only after a new selection, since 0 is the cleared value.
        if (this.listener.screen.selectedSetId != 0) {
            this.listener.screen.scrollToSet(this.listener.index, true);
        }
    }
}
