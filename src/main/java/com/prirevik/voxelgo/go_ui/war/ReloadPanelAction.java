/*
 * Runs when the war-ready dialog is confirmed. It sends the enter-queue request, replaces the
 * queue button with a gray one, and rebuilds the past-wars content.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ReloadPanelAction implements WarReadyCallback {
    private ReloadPanelListener parent;

    ReloadPanelAction(ReloadPanelListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        ServerRequests.enterWarQueue();
        this.parent.table.clearChildren();
        // The replacement button gets no listener, so further presses send no request.
        WrappedTextButton button = WidgetFactory.pillButtonStyled(this.parent.screen.skin, UiResources.queueForWar, StandardButtonStyle.GRAY);
        this.parent.table.add(button);
        this.parent.screen.refreshContent();
    }
}
