/*
 * Receives one int result, such as ConfirmDialogResult.CLOSED from ChoiceDialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface IntCallback {
    void accept(int result);
}
