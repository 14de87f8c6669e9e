/*
 * Change listener on the blue report button. It marks the dialog reported and then passes
 * SECOND_BUTTON to the dialog's listener; if there is no listener, it just closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ReportSubmitListener extends ChangeListener {
    private ReportPlayerDialog dialog;

    ReportSubmitListener(ReportPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (dialog.listener != null) {
            dialog.reported = true;
            dialog.listener.accept(ConfirmDialogResult.SECOND_BUTTON);
        } else {
            dialog.close();
        }
    }

}
