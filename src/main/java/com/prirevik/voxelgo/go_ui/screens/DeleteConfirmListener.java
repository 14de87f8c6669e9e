package com.prirevik.voxelgo.go_ui.screens;

final class DeleteConfirmListener implements com.prirevik.voxelgo.go_ui.dialogs.IntCallback {

    private DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(int value) {
        // Acts only on the second button (DELETE_ALL); on any other value nothing is requested.
        if (value == com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult.SECOND) {
            // This calls the same reload as claim-all, which asks the server to take all
            // attachments and then rebuilds the list.
            this.parent.screen.reload();
        }

    }
}
