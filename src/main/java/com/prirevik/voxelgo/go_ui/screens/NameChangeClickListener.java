/*
 * Opens a new name change dialog on each click; the stored screen is not used in onClick.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;

final class NameChangeClickListener extends VisibleClickListener {
    private AccountScreen screen;

    NameChangeClickListener(AccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        NameChangeDialog name = new NameChangeDialog();
        name.show();
    }
}
