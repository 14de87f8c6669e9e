/*
 * Condition that passes when the team's raw level is inside an inclusive range. With no parameters
 * the range is 1 to Integer.MAX_VALUE; one parameter sets the minimum, and two set both bounds.
 * validate checks that each given value is an integer and raises an error on a third parameter.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;

final class TeamLevelTest extends ConditionEvaluatorBase {
    private TeamConditions owner;

    TeamLevelTest(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        ConditionContext context = (ConditionContext)typed;
        String[] params = evalContext.getParams();
        int minLevel = 1;
        int maxLevel = Integer.MAX_VALUE;
        if(params != null) {
            if(params.length >= 2) {
                minLevel = Integer.parseInt(params[0]);
                maxLevel = Integer.parseInt(params[1]);
            } else if(params.length > 0) {
                minLevel = Integer.parseInt(params[0]);
            }
        }

        int teamLevel = context.getTeam().getTeamLevelRaw();
        // Both bounds are inclusive: with parameters 5 and 10, levels 5 and 10 pass and 11 fails.
        // A minimum above the maximum lets no level pass.
        boolean b = teamLevel >= minLevel && teamLevel <= maxLevel;
        return Outcome.fromBoolean(b);
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length > 0) {
            SupportUtils.validateIntArg(params, 0, env);
        }

        if(params.length > 1) {
            SupportUtils.validateIntArg(params, 1, env);
        }

        if(params.length > 2) {
            env.error("Excess parameters in TeamLevelTest");
        }

    }
}
