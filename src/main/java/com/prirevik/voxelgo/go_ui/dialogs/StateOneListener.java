/*
 * When fired, calls hide(1, true) on the owning debug window; this is the only listener here that
 * passes 1 instead of 2.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class StateOneListener extends ChangeListener {
    private CombatDebugWindow owner;

    StateOneListener(CombatDebugWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The first argument is 1, unlike the 2 that the other listeners pass to hide.
        this.owner.hide(1, true);
    }
}
