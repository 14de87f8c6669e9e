/*
 * Handles the help button of a battle rewards dialog: each click shows the post-battle details
 * screen built from that dialog's battleStats.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;

final class DetailsClickListener extends VisibleClickListener {

    private BattleRewardsDialog dialog;

    DetailsClickListener(BattleRewardsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().showScreen(new PostBattleDetailsScreen(dialog.battleStats));
    }
}
