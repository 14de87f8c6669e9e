/*
 * Pops the screen stack back to DungeonSelectScreen when the dialog's dungeon select button is
 * tapped.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.DungeonSelectScreen;

final class ShowScreenClickListener extends VisibleClickListener {
    private DungeonChoiceDialog dialog;

    ShowScreenClickListener(DungeonChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
    }
}
