/*
 * OK-button listener for OkCancelDialog: it forwards the click to the wrapped listener first and
 * hides the dialog afterwards, the reverse of ConfirmCancelListener's order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmOkListener extends VisibleClickListener {

    private VisibleClickListener otherListener;

    private OkCancelDialog owner;

    ConfirmOkListener(OkCancelDialog owner, VisibleClickListener listener) {
        this.owner = owner;
        this.otherListener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.otherListener.onClick(event);
        this.owner.hide();
    }
}
