package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Cancel button handler for the dungeon entry popup.
 */
final class SecondaryButtonListener extends VisibleClickListener {
    private DungeonEntryDialog owner;

    SecondaryButtonListener(DungeonEntryDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        // hide() is called on the owner only; nothing else happens on cancel.
        this.owner.hide();
    }
}
