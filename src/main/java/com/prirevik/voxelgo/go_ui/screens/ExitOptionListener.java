/*
 * Confirm-dialog callback that quits the application through Gdx.app.exit when the result is
 * ConfirmDialogResult.CONFIRM and ignores every other result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExitOptionListener implements IntCallback {

    @Override
    public void accept(int result) {
        switch (result) {
            case ConfirmDialogResult.CONFIRM:
               Gdx.app.exit();
                break;
        }
    }
}
