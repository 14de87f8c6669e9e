/*
 * Debug change listener that grants the player five war stamina each time its actor reports a
 * change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Debug button that gives the player five war stamina.
 */
final class GiveWarStaminaListener extends ChangeListener {
    private DebugScreen screen;

    GiveWarStaminaListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The amount is passed as the long 5L, and every further change event grants it again,
        // with no limit applied here.
        SupportUtils.giveResource(ResourceType.WAR_STAMINA, 5L);
    }
}
