/*
 * Closes a dialog from its header close button by calling hide directly, so the screen refresh in
 * BaseDialog.close does not run.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CloseButtonListener extends ChangeListener {
    private BaseDialog dialog;

    CloseButtonListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.dialog.hide();
    }
}
