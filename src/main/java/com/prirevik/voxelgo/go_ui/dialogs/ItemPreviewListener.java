/*
 * Handles the class preview dialog's button: on click it first calls the given change listener,
 * then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ItemPreviewListener extends VisibleClickListener {
    private ItemPreviewDialog dialog;
    private ChangeListener listener;

    ItemPreviewListener(ItemPreviewDialog dialog, ChangeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Called with a null event and a null actor, so the listener must not read either one.
        this.listener.changed(null, null);
        this.dialog.hide();
    }
}
