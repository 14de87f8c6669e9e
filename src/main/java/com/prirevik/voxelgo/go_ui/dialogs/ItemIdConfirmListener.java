/*
 * On click, passes the stored item id to the callback and then closes the ConfirmDialog, so the
 * callback runs while the dialog is still open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ItemIdConfirmListener extends VisibleClickListener {
    private ConfirmDialog dialog;
    private LongCallback callback;
    private long itemId;

    ItemIdConfirmListener(ConfirmDialog dialog, LongCallback callback, long itemId) {
        this.dialog = dialog;
        this.callback = callback;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(InputEvent event) {
        callback.onResult(itemId);
        dialog.close();
    }
}
