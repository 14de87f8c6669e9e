/*
 * Receives the outcome of the task-selection offer and refreshes the owning panel when it
 * succeeds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;

final class TaskSelectCallback
implements GameCallback {
    private TaskCard card;
    private PortalLordsPanel2 panel;

    TaskSelectCallback(TaskCard taskCard, PortalLordsPanel2 panel) {
        this.card = taskCard;
        this.panel = panel;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        if (success) {
            // The refresh goes through the card's panel field; a failed result leaves the card
            // unchanged.
            this.card.panel.refresh();
        }
    }
}
