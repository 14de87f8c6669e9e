/*
 * Button listener on DungeonTorchPanel. It hides the panel first and then pops the screen stack
 * back to DungeonSelectScreen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.DungeonSelectScreen;

final class OpenShopListener extends VisibleClickListener {

    private DungeonTorchPanel panel;

    OpenShopListener(DungeonTorchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.panel.hide();
        SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
    }

}
