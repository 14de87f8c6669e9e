package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ConfirmChoiceListener extends ChangeListener {
    private ChoiceDialog dialog;

    ConfirmChoiceListener(ChoiceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The callback is checked once; with no callback only hide() runs and no result is
        // reported.
        if (this.dialog.callback != null) {
            // markFired is set before hide() so that step sees the result as already
            // reported.
            ChoiceDialog.markFired(this.dialog, true);
            this.dialog.hide();
            this.dialog.callback.accept(ConfirmDialogResult.CONFIRM);
            return;
        }
        this.dialog.hide();
    }
}
