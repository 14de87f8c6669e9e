package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;

/**
 * Confirm handler: reports the press to the tutorial, starts the dungeon through the callback,
 * then calls hide() on the owner.
 */
final class ConfirmButtonListener extends VisibleClickListener {
    private Button button;
    private DungeonEventListener callback;
    private DungeonEntryDialog owner;

    ConfirmButtonListener(DungeonEntryDialog dialog, Button button, DungeonEventListener callback) {
        this.owner = dialog;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The tutorial is notified first, so it sees the press even if onStart switches screens.
        TutorialEvent.fireButtonPressed(this.button);
        this.callback.onStart();
        this.owner.hide();
    }
}
