/*
 * Sets the static EventBonusManager.forceActive flag to true on each change event. This listener
 * only ever sets it to true, so pressing again changes nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;

final class DebugFlagListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        EventBonusManager.forceActive = true;
    }

    DebugFlagListener (DebugScreen screen){
        this.screen= screen;
    }
}
