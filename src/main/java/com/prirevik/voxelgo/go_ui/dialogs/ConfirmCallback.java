/*
 * Single-method callback invoked when the user confirms an action.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface ConfirmCallback {
    void onConfirm();
}
