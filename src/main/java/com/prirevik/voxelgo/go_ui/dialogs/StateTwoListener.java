/*
 * When fired, only calls hide(2, true) on the owning debug window, with no other effect on any
 * unit.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class StateTwoListener extends ChangeListener {
    private CombatDebugWindow owner;

    StateTwoListener(CombatDebugWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The call uses the same arguments that the unit-changing listeners use after they apply
        // their changes.
        this.owner.hide(2, true);
    }
}
