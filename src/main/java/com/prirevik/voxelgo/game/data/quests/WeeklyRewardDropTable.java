/*
 * Sets up the drop-table base with "weekly_rewards.tab", the QuestStats.WeeklyQuestRewardStats
 * class and gear conditions built at construction.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.condition.TeamConditions;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

final class WeeklyRewardDropTable extends VGODropTableStats<ConditionContext> {
	public WeeklyRewardDropTable() {
		super("weekly_rewards.tab", QuestStats.WeeklyQuestRewardStats.class, createGearConditions());
	}
	
	/**
	 * Registers the general gear drop table under "Gear", reading that singleton's table when the
	 * constructor runs.
	 */
	private static TeamConditions createGearConditions() {
		TeamConditions conditions = new TeamConditions();
		conditions.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
		return conditions;
	}
}
