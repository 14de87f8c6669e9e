/*
 * Debug button handler: each change event registers a new AttackResultListener with
 * DebugScreen.listenFor, passing this handler so the listener can refer back to it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PendingActionListener extends ChangeListener {
    private DebugScreen screen;

    PendingActionListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        DebugScreen.listenFor(new AttackResultListener(this));
    }
}
