/*
 * Click listener that hides the CryptResultDialog passed to its constructor whenever onClick
 * fires; the dialog attaches it to its root table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseListener extends VisibleClickListener {
    private CryptResultDialog dialog;

    CloseListener(CryptResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.hide();
    }
}
