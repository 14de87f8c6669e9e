package com.prirevik.voxelgo.go_ui.dialogs;

import anim.callback.IntCallback;

/**
 * Index callback that ignores the chosen index and just refreshes the dialog.
 */
final class RefreshCallback2 implements IntCallback {
    private DungeonChestDialog owner;

    RefreshCallback2(DungeonChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexChosen(int index) {
        DungeonChestDialog.refresh(owner);
    }
}
