package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.RaidDungeonPopup;

/**
 * Calls hide() on the owner, then shows the raid details popup for the same dungeon.
 */
final class DetailsButtonListener extends VisibleClickListener {
    private DungeonInstance dungeon;
    private DungeonEntryDialog owner;

    DetailsButtonListener(DungeonEntryDialog dialog, DungeonInstance dungeonInstance) {
        this.owner = dialog;
        this.dungeon = dungeonInstance;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.hide();
        new RaidDungeonPopup(this.dungeon).show();
    }
}
