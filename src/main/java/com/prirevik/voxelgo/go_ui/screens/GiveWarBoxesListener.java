/*
 * Sends the giveWarBoxes debug command each time its actor reports a change; the handler reads
 * nothing from the event, the actor or the held debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.SupportUtils;

/**
 * Sends the "giveWarBoxes" debug command.
 */
final class GiveWarBoxesListener extends ChangeListener {

    private DebugScreen screen;

    GiveWarBoxesListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.sendDebugCommand("giveWarBoxes");
    }
}
