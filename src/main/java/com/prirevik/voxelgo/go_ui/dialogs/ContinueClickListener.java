package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ContinueClickListener extends VisibleClickListener {

    private BattleRewardsDialog dialog;

    ContinueClickListener(BattleRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
            dialog.close();
    }
}
