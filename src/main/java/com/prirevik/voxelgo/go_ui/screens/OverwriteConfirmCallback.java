/*
 * Finishes a save that found an existing file. Only the second choice, Overwrite, saves under the
 * screen's save key with the name field's text and closes the file dialog; Cancel leaves
 * everything open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class OverwriteConfirmCallback implements IntCallback {
    private SaveBattleListener parent;

    OverwriteConfirmCallback(SaveBattleListener parent) {
        this.parent = parent;
    }

    public final void accept(int result) {
        if (result == ConfirmDialogResult.SECOND) {
            this.parent.dialog.screen.savePreferences(this.parent.dialog.screen.getSaveKey(), this.parent.nameField.getText());
            this.parent.dialog.close();
        }
    }
}
