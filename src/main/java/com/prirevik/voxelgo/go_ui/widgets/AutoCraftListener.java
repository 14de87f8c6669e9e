/*
 * Click handler for the gray craft button shown when the craft plan's status is FARM_FAILED. Each
 * click shows the AUTO_CRAFT_NO_LEVELS error on the top screen and does nothing else.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.errors.ActionError;

final class AutoCraftListener extends VisibleClickListener {
    private GearDetailPanel panel;

    AutoCraftListener(GearDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.AUTO_CRAFT_NO_LEVELS);
    }
}
