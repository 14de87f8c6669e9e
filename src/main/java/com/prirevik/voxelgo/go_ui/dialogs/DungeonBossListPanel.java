/*
 * A dialog listing boss dungeons. It collects every unit type that UnitStats marks as a boss, puts
 * BOSS_WRAITH at the front, and adds a DungeonBossEntryRow for each unlocked one in that order.
 * Rows are indexed from 0, and the header shows only the boss key resource.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.DungeonInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class DungeonBossListPanel extends BaseDialog {

    DungeonStageListener bossListener;
    DungeonInfo progress;

    public DungeonBossListPanel(DungeonInfo progress, DungeonStageListener bossListener) {
        super(UiResources.BOSS_DUNGEON_TITLE);
        this.bossListener = bossListener;
        // A null progress is replaced with an empty DungeonInfo, so the rows can read progress
        // without a null check.
        this.progress = progress == null ? new DungeonInfo() : progress;

        int nextBossEntryIdx = 0;
        List<UnitType> lockedBosses = new ArrayList<UnitType>();
        List<UnitType> bosses = new ArrayList<UnitType>();
        for (UnitType type : UnitType.getValues()) {
            if (UnitStats.isBoss(type)) {
                // The wraith is always listed first
                if (type == UnitType.BOSS_WRAITH) {
                    // Inserting at index 0 places the wraith ahead of every other boss, whatever
                    // its position in getValues.
                    bosses.add(0, type);
                } else {
                    bosses.add(type);
                }
            }
        }

        for (UnitType boss : bosses) {
            if (DungeonHelper.isUnlockedBossDungeon(boss)) {
                DungeonBossEntryRow row = new DungeonBossEntryRow(this, skin, boss, nextBossEntryIdx);
                bottomTable.add(row).fillX();
                bottomTable.row();
                // The index advances only for rows that are added, so locked bosses that are
                // skipped leave no gap in the numbering.
                nextBossEntryIdx++;
            } else {
                lockedBosses.add(boss);
            }
        }
    }

    @Override
    protected EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.DUNGEON_BOSS_KEY);
    }

}
