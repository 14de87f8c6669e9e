/*
 * Click listener for the essence badge once the hero is at max ascension. Every tap only shows the
 * MAX_ESSENCE_RARITY error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class MaxRarityClickListener extends VisibleClickListener {
    private AscendPanel panel;

    MaxRarityClickListener(AscendPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.MAX_ESSENCE_RARITY);
    }
}
