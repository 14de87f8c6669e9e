/*
 * Acts on the delete confirmation. Only the second choice, the Delete button, removes the file,
 * shows a notice and clears the user-name field; any other choice leaves everything as it was.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;
import app.SupportUtils;

final class UserDeleteConfirmListener implements IntCallback {
    private UserDeleteListener listener;
    private FileHandle handle;

    UserDeleteConfirmListener(UserDeleteListener listener, FileHandle file) {
        this.listener = listener;
        this.handle = file;
    }

    @Override
    public final void accept(int choice) {
        if (choice == ConfirmDialogResult.SECOND) {
            handle.delete();
            SupportUtils.game.getScreenManager().getNotifier().showMessage("File deleted!");
            this.listener.owner.setText("");
        }
    }
}
