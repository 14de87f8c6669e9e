/*
 * Opens a new social-link dialog for the accounts screen on each click of the connect button,
 * giving it the screen so the dialog can refer back to it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConnectAccountClickListener extends VisibleClickListener {

    private ManageAccountsScreen screen;

    ConnectAccountClickListener(ManageAccountsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        new SocialLinkDialog(screen).show();
    }
}
