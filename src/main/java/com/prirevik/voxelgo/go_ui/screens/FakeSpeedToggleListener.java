/*
 * On change, it advances the fake speed value held in DebugScreen and shows the new value on the
 * button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class FakeSpeedToggleListener extends ChangeListener {

    private DebugScreen screen;

    private WrappedTextButton button;

    FakeSpeedToggleListener(DebugScreen debugScreen, WrappedTextButton wrappedTextButton) {
        this.screen = debugScreen;
        this.button = wrappedTextButton;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Cycles 3 -> 10 -> 30 -> 60 -> 3; any other value goes back to 3
        if (DebugScreen.fakeSpeed == 3) {
            DebugScreen.fakeSpeed = 10;
        } else if (DebugScreen.fakeSpeed == 10) {
            DebugScreen.fakeSpeed = 30;
        } else if (DebugScreen.fakeSpeed == 30) {
            DebugScreen.fakeSpeed = 60;
        } else {
            DebugScreen.fakeSpeed = 3;
        }
        // Example: if fakeSpeed is 30 before the press, it becomes 60 and the button reads "Fake
        // Speed: 60 mph".
        this.button.setText("Fake Speed: " + DebugScreen.fakeSpeed + " mph");
    }
}
