/*
 * On change, it shows an AudioTestPopup made with the no-argument constructor. EnableFlagListener
 * and DisableFlagListener pass true and false instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.AudioTestPopup;

final class ResetFlagListener extends ChangeListener {

    private DebugScreen screen;

    ResetFlagListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new AudioTestPopup().show();
    }
}
