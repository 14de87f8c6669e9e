package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click handler that finishes the chest dialog, the same action that the tween callback takes.
 */
final class RefreshClickListener extends VisibleClickListener {
    private DungeonChestDialog owner;

    RefreshClickListener(DungeonChestDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        owner.finishChest();
    }
}
