/*
 * Debug button handler that builds and shows a new UserPrototypesDialog on every change event, so
 * each press gets its own dialog instance.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UserPrototypesDialog;

final class OpenUserPrototypesListener extends ChangeListener {
    private DebugScreen screen;

    OpenUserPrototypesListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        new UserPrototypesDialog().show();
    }
}
