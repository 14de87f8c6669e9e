/*
 * Handles the cancel button of a choice dialog: with a callback set it flags the dialog as
 * answered, hides it and then reports CANCEL; with no callback it only hides.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CancelChoiceListener extends ChangeListener {
    private ChoiceDialog dialog;

    CancelChoiceListener(ChoiceDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if (this.dialog.callback != null) {
            // Marking as fired first keeps hide() from treating this as an unanswered close.
            ChoiceDialog.markFired(this.dialog, true);
            this.dialog.hide();
            // CANCEL is sent after hide(), so the callback runs with the dialog already hidden.
            this.dialog.callback.accept(ConfirmDialogResult.CANCEL);
            return;
        }
        this.dialog.hide();
    }
}
