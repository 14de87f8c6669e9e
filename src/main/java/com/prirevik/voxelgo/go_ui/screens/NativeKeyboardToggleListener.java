/*
 * On change, it toggles the game client's native keyboard setting and relabels the button. It does
 * this only when the platform has a native keyboard.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

import app.SupportUtils;

final class NativeKeyboardToggleListener extends ChangeListener {

    private DebugScreen screen;

    private WrappedTextButton button;

    NativeKeyboardToggleListener(DebugScreen debugScreen, WrappedTextButton wrappedTextButton) {
        this.screen = debugScreen;
        this.button = wrappedTextButton;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // A null native keyboard means the platform offers none, so the setting is left as it is
        // and the screen gets a message instead.
        if (SupportUtils.game.getPlatform().getNativeKeyboard() == null) {
            this.screen.makeToggle("No native keyboard implemented");
            return;
        }
        GameClient client = SupportUtils.game;
        // Writes the inverse of the current value, then the label below is chosen from the value
        // read back, so it shows the stored state.
        client.setNativeKeyboardEnabled(!client.isNativeKeyboardEnabled());
        this.button.setText(SupportUtils.game.isNativeKeyboardEnabled() ? "Native Keyboard: On" : "Native Keyboard: Off");
    }
}
