/*
 * Flips whether the war sim generates an NPC line and recolours the toggle button, green when on
 * and blue when off. It then reruns simulate so the middle lineup is regenerated or cleared to
 * match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ToggleNpcListener extends ChangeListener {
    private WarSimScreen screen;

    ToggleNpcListener(WarSimScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.npcsEnabled = !this.screen.npcsEnabled;
        this.screen.toggleNpcButton.setColor(this.screen.npcsEnabled ? Color.GREEN
                : Color.BLUE);
        this.screen.simulate();
    }
}
