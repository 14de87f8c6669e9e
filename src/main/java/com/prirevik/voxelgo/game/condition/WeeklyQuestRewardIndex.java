/*
 * Name-set value that turns the team's WEEKLY_QUEST_REWARDS flag into a zero-based label.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.objects.AccountFlag;

final class WeeklyQuestRewardIndex extends AbstractNameSet {
    private TeamConditions owner;

    WeeklyQuestRewardIndex(TeamConditions owner, String... values) {
        super(values);
        this.owner = owner;
    }

    @Override
    public final String label(Object context) {
        int rewardCount = ((ConditionContext)context).getTeam().getAccountFlagValue(AccountFlag.WEEKLY_QUEST_REWARDS);
        // Example: counts 1 to 5 give labels 0 to 4. A count of 7 becomes 7 % 5 = 2 and gives 1,
        // while a count of 10 becomes 0 and gives -1.
        if(rewardCount > 5) {
            rewardCount %= 5;
        }

        return Integer.toString(rewardCount - 1);
    }
}
