/*
 * Cancel-button listener for OkCancelDialog: it hides the owning dialog first, then forwards the
 * click event to the wrapped listener, which therefore runs after the dialog is already hidden.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmCancelListener extends VisibleClickListener {

    private VisibleClickListener otherListener;

    private OkCancelDialog owner;

    ConfirmCancelListener(OkCancelDialog owner, VisibleClickListener listener) {
        this.owner = owner;
        this.otherListener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.hide();
        this.otherListener.onClick(event);
    }
}
