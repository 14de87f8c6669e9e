/*
 * Calls the game's flushCache through SupportUtils each time the attached widget fires a change
 * event, storing the owning debug screen given at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class CacheFlushListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            SupportUtils.game.flushCache();
    }

    CacheFlushListener (DebugScreen screen){
        this.screen= screen;
    }
}
