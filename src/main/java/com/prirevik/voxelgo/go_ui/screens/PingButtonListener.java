/*
 * Sends one ping to the server each time the debug screen's Ping button fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PingButtonListener extends ChangeListener {
    private DebugTimeSyncScreen screen;

    PingButtonListener(DebugTimeSyncScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // DebugTimeSyncScreen reads the resulting ping estimates and last pong time from the same
        // game object on its next update2 call.
        SupportUtils.game.sendPing();
    }
}
