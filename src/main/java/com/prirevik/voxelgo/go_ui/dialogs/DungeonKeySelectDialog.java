/*
 * Dialog that lets the player choose a dungeon difficulty to spend keys on or continue. It stacks
 * the difficulty rows and a blacksmith row in its bottom table. The rows read the stored run state
 * and the selection callback from its package-visible fields.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class DungeonKeySelectDialog extends BaseDialog {
    DifficultyCallback callback;
    DungeonInfo keyState;

    public DungeonKeySelectDialog(DungeonInfo keyState, DifficultyCallback callback) {
        super(UiResources.DUNGEON_SELECT_TITLE);
        this.callback = callback;
        // A null run state becomes an empty DungeonInfo, so the rows can read its difficulty and
        // depth fields without a null check.
        this.keyState = keyState == null ? new DungeonInfo() : keyState;
        this.bottomTable.add(new DifficultyOptionRow(this, this.skin, ModeDifficulty.ONE, 0)).expand().fillX().top();
        this.bottomTable.row();
        // The second difficulty row is added only when epic dungeons are enabled in content stats.
        if (ContentHelper.getContentStats().isEpicDungeonEnabled()) {
            this.bottomTable.add(new DifficultyOptionRow(this, this.skin, ModeDifficulty.TWO, 1)).expand().fillX();
        }

        this.bottomTable.row();
        // The blacksmith row is always added last, with a fixed index of 2.
        this.bottomTable.add(new EpicGearBlacksmithRow(this, this.skin, 2)).expand().fillX();
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        // The header shows only the epic key count, which is the resource the rows spend.
        return EnumSet.of(ResourceType.DUNGEON_EPIC_KEY);
    }

    @Override
    protected final boolean shouldRefreshScreen() {
        return false;
    }
}
