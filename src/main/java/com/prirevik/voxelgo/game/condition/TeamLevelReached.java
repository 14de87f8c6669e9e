/*
 * Name-set value that labels a team "true" once its raw level is at or above the effective maximum
 * level from TeamLevelStats, and "false" below it, so the set matches on those two strings.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

final class TeamLevelReached extends AbstractNameSet {
    private TeamConditions owner;

    TeamLevelReached(TeamConditions owner, SimpleDTVariable$Type filter) {
        super(filter);
        this.owner = owner;
    }

    @Override
    public final String label(Object context) {
        ConditionContext conditionContext = (ConditionContext)context;
        return Boolean.toString(conditionContext.getTeam().getTeamLevelRaw() >= TeamLevelStats.getEffectiveMaxLevel());
    }
}
