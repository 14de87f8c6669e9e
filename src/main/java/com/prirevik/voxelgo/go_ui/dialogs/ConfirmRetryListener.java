/*
 * Change listener that passes the stage held by the confirm listener's stage change listener to
 * the panel's selection listener through onSelected when its control fires.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ConfirmRetryListener extends ChangeListener {
    private UnlockConfirmListener parent;

    ConfirmRetryListener(UnlockConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        parent.parent.panel.screen.onSelected(parent.parent.stage);
    }
}
