package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Does nothing on change. It fills the listener argument of the star-dot toggle built in
 * UnitInfoRow.
 */
final class NoOpChangeListener extends ChangeListener {
    private UnitInfoRow owner;

    NoOpChangeListener(UnitInfoRow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // no-op
    }
}
