/*
 * Reacts to a change event from the upgrade button by closing the dialog first and then passing
 * ConfirmDialogResult.CONFIRM to the IntCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class UnitUpgradeListener extends ChangeListener {
    private UnitUpgradeDialog dialog;
    private IntCallback callback;

    UnitUpgradeListener(UnitUpgradeDialog dialog, IntCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        dialog.close();
        callback.accept(ConfirmDialogResult.CONFIRM);
    }
}
