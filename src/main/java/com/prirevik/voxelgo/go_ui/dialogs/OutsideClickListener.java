/*
 * Watches taps on a dialog's full-screen root table and hides the dialog when the tap misses the
 * window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OutsideClickListener extends ClickListener {
    private BaseDialog dialog;

    OutsideClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Taps whose target is inside the window body or bottomTable are ignored at once.
        if (!event.getTarget().isDescendantOf(this.dialog.windowStack) && !event.getTarget().isDescendantOf(this.dialog.bottomTable)) {
            // All three must hold: outside taps close this dialog, it is not modal, and the point
            // lies outside the window and header bounds.
            if (this.dialog.closesOnOutsideClick() && !this.dialog.isModal() && BaseDialog.isOutsideWindow(this.dialog, x, y)) {
                this.dialog.hide();
            }
        }
    }
}
