/*
 * Condition evaluator that passes when the team has unlocked the UnlockFeature named by the first
 * parameter, as reported by UnlockableStats. A missing parameter array, an empty one, or an
 * unrecognized name gives UNKNOWN rather than FAIL.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;

final class HasUnlockable extends ConditionEvaluatorBase {
    private TeamConditions owner;

    HasUnlockable(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        ConditionContext context = (ConditionContext)typed;
        String[] params = evalContext.getParams();
        if(params != null && params.length > 0) {
            UnlockFeature feature = (UnlockFeature) AdNetwork.tryValueOf(UnlockFeature.class, params[0], (UnlockFeature) null);
            if(feature != null) {
                return UnlockableStats.isUnlocked(feature, context.getTeam())?Outcome.PASS:Outcome.FAIL;
            }
        }

        // UNKNOWN, not FAIL, so a missing or bad parameter is kept apart from a feature that is
        // simply still locked.
        return Outcome.UNKNOWN;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        // A missing or unrecognized name is only logged; env.error is raised only when more than
        // one parameter is given.
        if(params.length == 0) {
            env.log("HasUnlockable needs an unlockable name to test for.");
        }

        if(params.length > 0) {
            if(AdNetwork.tryValueOf(UnlockFeature.class, params[0], (UnlockFeature) null) == null) {
                env.log("Parameter #1 needs to be an Unlockable enumeration name.");
            }
        }

        if(params.length > 1) {
            env.error("Extra parameters in HasUnlockable");
        }

    }

}
