/*
 * Callback handed to the active task's QuestCard; whatever result it receives, successful or not,
 * it rebuilds the whole panel via refresh.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;

final class PanelRefreshCallback implements GameCallback {

    private PortalLordsPanel panel;

    PanelRefreshCallback(PortalLordsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        this.panel.refresh();
    }
}
