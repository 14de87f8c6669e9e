/*
 * Opens a new blocked-users screen through the game's screen manager on each click; the account
 * screen it stores is not read here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class BlockedUsersListener extends VisibleClickListener
{
    private AccountScreen screen;

    BlockedUsersListener(final AccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        SupportUtils.game.getScreenManager().showScreen(new BlockedUsersScreen());
    }

}
