/*
 * On change, it shows an AudioTestPopup built with false. It is a companion to the true and
 * no-argument versions in EnableFlagListener and ResetFlagListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.AudioTestPopup;

final class DisableFlagListener extends ChangeListener {

    private DebugScreen screen;

    DisableFlagListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        new AudioTestPopup(false).show();
    }
}
