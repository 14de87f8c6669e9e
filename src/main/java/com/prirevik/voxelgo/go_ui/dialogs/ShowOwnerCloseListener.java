/*
 * Click listener that closes the owning DungeonTrapWindow by calling its close method on each
 * click it receives.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ShowOwnerCloseListener extends VisibleClickListener {
    private DungeonTrapWindow owner;

    ShowOwnerCloseListener(DungeonTrapWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.close();
    }
}
