/*
 * Ignores the event and actor arguments, so every change from any actor this listener is attached
 * to triggers the same call on the owning detail table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Passes any change to HeroDetailTable.evolve.
 */
final class RefreshChangeListener extends ChangeListener {
    private HeroDetailTable owner;

    RefreshChangeListener(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.owner.evolve();
    }
}
