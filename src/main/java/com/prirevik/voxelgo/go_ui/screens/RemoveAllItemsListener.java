/*
 * Reacts to a scene2d ChangeEvent, which buttons and other widgets fire when their state changes,
 * by passing one fixed command string to SupportUtils.sendDebugCommand.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.SupportUtils;

/**
 * Sends the "removeAllItems" debug command.
 */
final class RemoveAllItemsListener extends ChangeListener {

    private DebugScreen screen;

    RemoveAllItemsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.sendDebugCommand("removeAllItems");
    }
}
