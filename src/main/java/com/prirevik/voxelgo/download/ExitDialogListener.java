/*
 * Button callback of the exit popup: whatever choice is passed in, it quits the application.
 */
package com.prirevik.voxelgo.download;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExitDialogListener implements IntCallback {
    private ExitDialogTask owner;

    ExitDialogListener(ExitDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int choice) {
        Gdx.app.exit();
    }
}
