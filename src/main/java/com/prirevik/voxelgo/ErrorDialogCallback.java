/*
 * Dialog callback that exits the application whichever button the user picks; the choice value is
 * not read.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ErrorDialogCallback implements IntCallback {
    private ErrorResponseTask task;

    ErrorDialogCallback(ErrorResponseTask task) {
        this.task = task;
    }

    @Override
    public final void accept(int choice) {
        Gdx.app.exit();
    }
}
