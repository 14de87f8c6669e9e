/*
 * Sets up the welcome week drop table from welcome_week_rewards.tab with WelcomeWeekStats. It
 * passes team conditions in which the name Gear refers to the general gear drop table.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.condition.TeamConditions;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class WelcomeWeekRewardStats extends VGODropTableStats<ConditionContext> {

    public WelcomeWeekRewardStats() {
        super("welcome_week_rewards.tab", WelcomeWeekStats.class, buildConditions());
    }

    private static TeamConditions buildConditions() {
        TeamConditions conditions = new TeamConditions();
        conditions.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return conditions;
    }

}
