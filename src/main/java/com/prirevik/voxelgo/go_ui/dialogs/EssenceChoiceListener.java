/*
 * Confirm-button handler for the choice dialog. It marks the dialog inactive, closes it, and only
 * then forwards the click event to the listener given to the dialog, so that listener runs after
 * the dialog has begun closing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class EssenceChoiceListener extends VisibleClickListener {

    private EssenceChoiceDialog dialog;
    private VisibleClickListener listener;

    EssenceChoiceListener(final EssenceChoiceDialog dialog, final VisibleClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Cleared before close so animatesHide already returns false while closing.
        this.dialog.active = false;
        this.dialog.close();
        this.listener.onClick(event);
    }
}
