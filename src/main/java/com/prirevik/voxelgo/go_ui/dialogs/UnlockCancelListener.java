/*
 * Cancel handler of the near-cap confirmation that still selects the stage, passing the stage
 * change listener's stage to the panel's selection listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class UnlockCancelListener extends VisibleClickListener {
    private StageChangeListener parent;

    UnlockCancelListener(StageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.parent.panel.screen.onSelected(this.parent.stage);
    }
}
