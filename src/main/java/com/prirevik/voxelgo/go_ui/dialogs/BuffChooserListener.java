/*
 * When fired, opens a BuffEditorPanel with a fixed prompt for the owning debug window; nothing is
 * hidden here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BuffChooserListener extends ChangeListener {
    private CombatDebugWindow owner;

    BuffChooserListener(CombatDebugWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The owner is passed as both the first and the third constructor argument.
        new BuffEditorPanel(this.owner, "Choose a buff to add", this.owner).show();
    }
}
