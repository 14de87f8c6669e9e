package com.prirevik.voxelgo.go_ui.screens;

/**
 * Acts only on SECOND, the answer of the LootDialog button that carries CLAIM_ALL_CONFIRM; on any
 * other value nothing is requested.
 */
final class DeleteAllConfirmListener implements com.prirevik.voxelgo.go_ui.dialogs.IntCallback {

    private DeleteAllClickListener parent;

    DeleteAllConfirmListener(DeleteAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(int value) {
        if (value == com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult.SECOND) {
            // reload asks the server to take all attachments, then rebuilds the list.
            this.parent.screen.reload();
        }
    }
}
