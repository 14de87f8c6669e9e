/*
 * Click listener that calls continueDungeon on the owning chest window, the same method
 * OpenDungeonCallback reaches from a tween.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class OpenDungeonListener extends VisibleClickListener {
    private DungeonChestWindow owner;

    OpenDungeonListener(DungeonChestWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.continueDungeon();
    }
}
