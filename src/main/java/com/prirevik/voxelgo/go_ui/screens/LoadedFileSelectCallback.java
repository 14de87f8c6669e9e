/*
 * Receives the file name picked from the saved-battles list and writes it into the file operations
 * dialog's name field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.panel.ValueCallback;

final class LoadedFileSelectCallback implements ValueCallback {
    private BrowseSavedBattlesListener parent;

    LoadedFileSelectCallback(BrowseSavedBattlesListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Object obj) {
        // The picker is given only String entries, so this cast holds for any value it passes
        // back.
        String val = (String) obj;
        this.parent.nameField.setText(val);
    }
}
