/*
 * Click listener that dismisses a chest reward panel without claiming anything; the panel attaches
 * it to its red close button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ChestPanelCloseListener extends VisibleClickListener {

    ChestPanelCloseListener(ChestRewardPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.panel.close();
    }

    private ChestRewardPanel panel;
}
