/*
 * Wraps a HUD button's click listener so each click first plays the sound registered under the
 * action id through the game's sound manager, then passes the same event to the wrapped listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class HudButtonListener
extends VisibleClickListener {
    private MapHudBar owner;
    private String actionId;
    private VisibleClickListener delegate;

    HudButtonListener(MapHudBar owner, String id, VisibleClickListener delegate) {
        this.owner = owner;
        this.actionId = id;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().play(this.actionId);
        this.delegate.onClick(event);
    }
}
