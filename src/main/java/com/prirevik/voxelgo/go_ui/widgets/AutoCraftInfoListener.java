/*
 * Click listener for the gray auto-craft button that CraftPanel shows when the craft plan fails to
 * farm. A click only shows the fixed auto-craft error on the top screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.errors.ActionError;
import app.SupportUtils;

final class AutoCraftInfoListener extends VisibleClickListener {

    private CraftPanel panel;

    AutoCraftInfoListener(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.AUTO_CRAFT_NO_LEVELS);
    }

}
