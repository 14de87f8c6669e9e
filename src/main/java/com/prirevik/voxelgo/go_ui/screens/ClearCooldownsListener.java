/*
 * Sends the "clearCooldowns" debug command through SupportUtils each time the attached widget
 * fires a change event, keeping a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class ClearCooldownsListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.sendDebugCommand("clearCooldowns");
    }

    ClearCooldownsListener (DebugScreen screen){
        this.screen= screen;
    }
}
