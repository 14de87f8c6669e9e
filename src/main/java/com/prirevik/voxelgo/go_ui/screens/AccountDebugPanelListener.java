/*
 * Opens a new account debug panel, built with the argument true, each time the attached widget
 * fires a change event, and keeps a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.AccountDebugPanel;

final class AccountDebugPanelListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new AccountDebugPanel(true).show();
    }

    AccountDebugPanelListener (DebugScreen screen){
        this.screen= screen;
    }
}
