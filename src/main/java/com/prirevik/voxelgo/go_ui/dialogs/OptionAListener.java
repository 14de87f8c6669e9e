/*
 * Reacts to the first option button of a DiamondPurchaseDialog. When a callback is present it
 * marks the dialog purchased before closing, so close sends no DISMISSED, and then reports FIRST.
 * Without a callback it just closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class OptionAListener extends ChangeListener {

    private DiamondPurchaseDialog dialog;

    OptionAListener(DiamondPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (this.dialog.resultCallback != null) {
            this.dialog.purchased = true;
            this.dialog.close();
            this.dialog.resultCallback.accept(ConfirmDialogResult.FIRST);
        } else {
            this.dialog.close();
        }
    }
}
