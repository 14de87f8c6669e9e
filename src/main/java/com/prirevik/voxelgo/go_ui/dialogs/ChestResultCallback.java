/*
 * Tween-free result handler for the chest request: when the server call succeeds, it hands the
 * stored amount and the result to the chest dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class ChestResultCallback implements GameCallback {
    private OpenDialogListener parent;
    private int index;

    ChestResultCallback(OpenDialogListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        // A failed result is ignored, so no rewards are applied and the dialog stays as it was.
        if (success) {
            parent.owner.applyRestRewards(index, result);
        }
    }
}
