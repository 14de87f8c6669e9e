/*
 * Added to the description field when the screen disables description editing. A click on the
 * locked field then shows the no-permission error instead of doing nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class DisabledClickListener extends VisibleClickListener
{
    private CreateGuildScreen screen;

    DisabledClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        this.screen.showError(UiResources.noPermissionText);
    }

}
