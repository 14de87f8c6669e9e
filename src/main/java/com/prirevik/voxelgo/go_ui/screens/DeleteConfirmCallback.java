/*
 * Runs when the delete confirmation closes. Only the second choice, labelled Delete, removes the
 * file and clears the name field through the parent listener's nameField.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class DeleteConfirmCallback implements IntCallback {
    private DeleteBattleListener parent;
    private FileHandle handle;

    DeleteConfirmCallback(DeleteBattleListener parent, FileHandle handle) {
        this.parent = parent;
        this.handle = handle;
    }

    public final void accept(int result) {
        // Any other result, such as Cancel, leaves both the file and the field as they were.
        if (result == ConfirmDialogResult.SECOND) {
            this.handle.delete();
            this.parent.nameField.setText("");
        }
    }
}
