/*
 * Dismiss hook that RefreshListener hands to DungeonInfoDialog. When that dialog is dismissed, it
 * hides the torch panel the listener belongs to.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RefreshCallback implements DismissCallback {

    private RefreshListener refreshListener;

    RefreshCallback(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public final void onDismiss() {
        this.refreshListener.panel.hide();
    }

}
