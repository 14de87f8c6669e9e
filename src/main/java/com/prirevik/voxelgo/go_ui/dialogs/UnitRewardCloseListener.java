/*
 * Click handler that hides the UnitRewardDialog it holds, calling hide directly rather than close.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class UnitRewardCloseListener extends VisibleClickListener {

    private UnitRewardDialog dialog;

    UnitRewardCloseListener(UnitRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.dialog.hide();
    }
}
