/*
 * Per-choice evaluator run through ExtraParamsBehavior. It parses each Choice value as a UnitType
 * and passes only when the team owns a hero of that type.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroOwned extends ExtraParamsBehavior {
    private TeamConditions owner;

    HeroOwned(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome evaluate(Typed typed, EvalContext evalContext, int index, Choice choice) {
        ConditionContext context = (ConditionContext)typed;
        UnitType unitType = AdNetwork.tryValueOf(UnitType.class, choice.getValue(), UnitType.DEFAULT);
        // Unrecognized values fall back to DEFAULT, which is treated as not owned, so a bad name
        // gives FAIL instead of an exception.
        if(unitType == UnitType.DEFAULT) {
            return Outcome.FAIL;
        } else {
            Hero hero = context.getTeam().getHero(unitType);
            return hero == null?Outcome.FAIL:Outcome.PASS;
        }
    }
}
