/*
 * Change listener that hides the expedition panel, reached through the confirm listener and then
 * its stage change listener, when its control fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ConfirmCloseListener extends ChangeListener {
    private UnlockConfirmListener parent;

    ConfirmCloseListener(UnlockConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        parent.parent.panel.hide();
    }
}
