/*
 * On change, it flips the game client's hidden flag for the debug UI and relabels the button to
 * match the new state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import app.SupportUtils;

final class DebugUiToggleListener extends ChangeListener {

    private DebugScreen screen;

    private WrappedTextButton button;

    DebugUiToggleListener(DebugScreen debugScreen, WrappedTextButton wrappedTextButton) {
        this.screen = debugScreen;
        this.button = wrappedTextButton;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        GameClient client = SupportUtils.game;
        // Reads the current flag and writes its inverse, so each press toggles it: hidden becomes
        // visible and visible becomes hidden.
        client.setDebugUiHidden(!client.isDebugUiHidden());
        // The label is chosen from the value read back after the set, so it shows the client's
        // stored state and not a local copy.
        this.button.setText(SupportUtils.game.isDebugUiHidden() ? "Debug UI: Hidden" : "Debug UI: Visible");
    }
}
