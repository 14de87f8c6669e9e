package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.PostBattleDetailsScreen;
import app.SupportUtils;

/**
 * Opens the post-battle details screen with the tips dialog's battle stats; the dialog itself is
 * not hidden here.
 */
final class TipsContinueListener extends VisibleClickListener {
    private PostgameTipsDialog owner;

    TipsContinueListener(PostgameTipsDialog dialog) {
        this.owner = dialog;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.owner.battleStats));
    }
}
