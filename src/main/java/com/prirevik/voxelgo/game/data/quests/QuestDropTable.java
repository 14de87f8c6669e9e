/*
 * Configures the drop-table base with the file "quest_drops.tab", the QuestStats.QuestHeroStats
 * class and a TeamConditions built from three fixed names.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.condition.TeamConditions;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class QuestDropTable extends VGODropTableStats<ConditionContext> {

    public QuestDropTable() {
        super("quest_drops.tab", QuestStats.QuestHeroStats.class, new TeamConditions("ROOT", "BOSS_DUNGEON_STONE", "EPIC_GEAR_SHARD"));
    }

}
