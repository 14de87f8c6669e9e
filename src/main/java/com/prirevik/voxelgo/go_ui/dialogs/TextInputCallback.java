/*
 * Receives the input dialog's text, with cancelled true when Cancel was pressed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface TextInputCallback {
    void onResult(String value, boolean cancelled);
}
