/*
 * On change, it closes the client's current network connection, so connection-loss handling can be
 * tested.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.net.client.ConnectionException;

import app.SupportUtils;

final class RunDebugActionListener extends ChangeListener {

    private DebugScreen screen;

    RunDebugActionListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        try {
            SupportUtils.game.getNetwork().getConnection().close();
        } catch (ConnectionException e) {
            // A ConnectionException from close is caught and only printed, so it does not leave
            // the UI change handler.
            e.printStackTrace();
        }
    }
}
