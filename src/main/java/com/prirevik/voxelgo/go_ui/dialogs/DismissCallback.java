package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Notified after a dungeon skip is confirmed, before the dialog closes.
 */
public interface DismissCallback {
    void onDismiss();
}
