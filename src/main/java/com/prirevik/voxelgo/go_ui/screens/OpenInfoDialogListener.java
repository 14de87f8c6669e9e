/*
 * Change listener that, on each change event, has the game's screen manager show a newly
 * constructed ManageAccountsScreen; no data is passed to the new screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;

final class OpenInfoDialogListener extends ChangeListener {
    private AccountScreen parentScreen;

    OpenInfoDialogListener(AccountScreen screen) {
        this.parentScreen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new ManageAccountsScreen());
    }
}
