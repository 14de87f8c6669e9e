/*
 * Opens the gear picker on the current emblem when the emblem icon is clicked, but only if
 * canChangeEmblem allows it; otherwise it shows the no-permission error. The choice comes back
 * through EmblemSelectedCallback, which reaches the screen through the package-visible field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GearPickerPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class EmblemClickListener extends VisibleClickListener
{
    final CreateGuildScreen screen;

    EmblemClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        if (!this.screen.canChangeEmblem()) {
            this.screen.showError(UiResources.noPermissionText);
            return;
        }
        new GearPickerPanel(this.screen.emblem, new EmblemSelectedCallback(this)).show();
    }

}
