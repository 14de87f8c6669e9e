/*
 * Name-set value whose label is the team's count of claimed welcome-week rewards, as a decimal
 * string. Its default names are the strings from "0" up to one less than WELCOME_WEEK_DAYS, so
 * with 7 days the names are "0" through "6" and a count of 7 matches none of them.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;

import java.util.HashSet;
import java.util.Set;

final class WelcomeWeekRewards extends AbstractNameSet {
    private TeamConditions owner;

    WelcomeWeekRewards(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final String label(Object context) {
        ConditionContext conditionContext = (ConditionContext)context;
        return Integer.toString(conditionContext.getTeam().getAccountFlagValue(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED));
    }

    @Override
    protected final Set<String> loadDefaultNames() {
        HashSet names = new HashSet();

        for(int day = 0; day < TutorialStats.getConstants().WELCOME_WEEK_DAYS; ++day) {
            names.add("" + day);
        }

        return names;
    }
}
