/*
 * Click handler for the scroll arrow. Each click moves the screen's scroll pane a further 0.3 of
 * its scroll range in the y direction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ChestScrollListener extends VisibleClickListener {
    private OpenChestScreen screen;

    ChestScrollListener(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.screen.scrollPane.setScrollPercentY(this.screen.scrollPane.getScrollPercentY() + 0.3F);
    }
}
