/*
 * Opens the arena info panel for the screen's current data when the header is clicked, or shows an
 * error if no data has arrived yet.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaInfoPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ArenaInfoListener extends VisibleClickListener {
    private ArenaHomeScreen screen;

    ArenaInfoListener(ArenaHomeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (this.screen.data != null) {
            ArenaInfoPanel infoPanel = new ArenaInfoPanel(this.screen.data);
            infoPanel.show();
        } else {
            this.screen.showError(UiResources.arenaInfoUnavailable);
        }
    }
}
