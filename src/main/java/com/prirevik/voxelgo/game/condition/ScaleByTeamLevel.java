/*
 * Modifier that multiplies loot by the team's raw level and returns PASS. collect scales each
 * Choice weight, and collectInto scales both the amount and the bonus of each Tally. Example: at
 * level 4, a choice of weight 1.5 becomes 6.0, and a tally with amount 3 and bonus 2 becomes 12
 * and 8.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ScaleByTeamLevel extends ConditionEvaluatorBase {
    private TeamConditions owner;

    ScaleByTeamLevel(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        ConditionContext context = (ConditionContext)typed;
        Iterator choiceIter = choices.iterator();

        while(choiceIter.hasNext()) {
            Choice choice = (Choice)choiceIter.next();
            // The level is read again for every entry; a level of 0 sets every weight to zero.
            choice.setWeight(choice.getWeight() * (float)context.getTeam().getTeamLevelRaw());
        }

        return Outcome.PASS;
    }

    @Override
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map tallies) {
        ConditionContext conditionContext = (ConditionContext)typed;
        Iterator tallyIter = tallies.values().iterator();

        while(tallyIter.hasNext()) {
            Tally tally = (Tally)tallyIter.next();
            tally.setAmount(tally.getAmount() * conditionContext.getTeam().getTeamLevelRaw());
            tally.setBonus(tally.getBonus() * conditionContext.getTeam().getTeamLevelRaw());
        }

        return Outcome.PASS;
    }
}
