/*
 * First step of the initial-depth debug flow: each press registers a new InitialDepthCallback with
 * DebugScreen.listenFor, whose onDungeonCommand receives the mode, zone type and difficulty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PromptDepthListener extends ChangeListener {
    final DebugScreen screen;

    PromptDepthListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        DebugScreen.listenFor(new InitialDepthCallback(this));
    }
}
