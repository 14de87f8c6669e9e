/*
 * Hides a shown sliding panel when a click falls where the panel's isPastThreshold says it is
 * outside the panel. Clicks on a hidden panel do nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.go_ui.BaseModalWindow.WindowState;

final class PanelClickListener extends ClickListener {
    private SlidingPanel panel;

    PanelClickListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this.panel.state != WindowState.HIDDEN) {
            if (this.panel.isPastThreshold(x)) {
                this.panel.hide();
            }

        }
    }
}
