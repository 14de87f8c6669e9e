/*
 * Runs a confirm callback and then closes the owning cost dialog when the scene2d change event
 * fires, so the dialog's button confirms and dismisses in one step.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CallbackChangeListener extends ChangeListener {

    CallbackChangeListener(CostOptionPanel panel, ConfirmCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The callback runs before close(), so it still sees the panel open.
        this.callback.onConfirm();
        this.panel.close();
    }

    private CostOptionPanel panel;
    private ConfirmCallback callback;
}
