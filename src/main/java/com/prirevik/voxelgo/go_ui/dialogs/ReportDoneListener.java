/*
 * Change listener on the report dialog's green button. It notifies onChange and then closes the
 * dialog, which in turn passes CLOSED to the dialog's listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ReportDoneListener extends ChangeListener {
    private ReportPlayerDialog dialog;

    ReportDoneListener(ReportPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        dialog.onChange.changed(null, null);
        dialog.close();
    }

}
