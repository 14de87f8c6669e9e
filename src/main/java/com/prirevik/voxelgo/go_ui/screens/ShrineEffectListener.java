/*
 * First step of the shrine debug flow: each press registers a new ShrineEffectCallback with
 * DebugScreen.listenFor to receive the dungeon choice.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ShrineEffectListener extends ChangeListener {
    private DebugScreen screen;

    ShrineEffectListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        DebugScreen.listenFor(new ShrineEffectCallback(this));
    }
}
