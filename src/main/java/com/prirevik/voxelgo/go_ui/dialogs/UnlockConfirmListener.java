/*
 * OK handler of the near-cap confirmation: it opens a reward window for the stage, whose close
 * action hides the panel and whose retry action selects the stage.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class UnlockConfirmListener extends VisibleClickListener {
    final StageChangeListener parent;

    UnlockConfirmListener(StageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(InputEvent event) {
        ExpeditionRewardWindow confirm = new ExpeditionRewardWindow(this.parent.stage, new ConfirmCloseListener(this), new ConfirmRetryListener(this));
        confirm.show();
    }
}
