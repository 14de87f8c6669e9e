/*
 * Condition that passes when at least one hero in a named lineup is at ORANGE rarity or higher.
 * matches reads a LineupType from the first parameter and walks the unit types in that lineup. It
 * looks each one up as an owned hero and checks the rarity with HeroProgression. Missing
 * parameters or an unknown lineup name give FAIL. The class implements Evaluator directly, and its
 * collect and collectInto return UNKNOWN without touching the entries.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

final class OrangeInPartyCondition implements Evaluator {
    private TeamConditions owner;

    OrangeInPartyCondition(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome matches(Typed typed, EvalContext evalContext) {
        ConditionContext context = (ConditionContext)typed;
        String[] params = evalContext.getParams();
        // The loop does not stop at the first match; found only ever changes from false to true,
        // so further qualifying heroes do not change the result.
        boolean found = false;
        if(params != null && params.length > 0) {
            LineupType lineupType = (LineupType)AdNetwork.tryValueOf(LineupType.class, params[0], null);
            if(lineupType != null) {
                for(UnitType unitType : context.getTeam().getLineup(lineupType).heroes) {
                    // A lineup slot whose unit has no owned hero is skipped by the null check.
                    Hero hero = context.getTeam().getHero(unitType);
                    if(hero != null && HeroProgression.isAtLeastRarity(hero, RarityTier.ORANGE)) {
                        found = true;
                    }
                }
            }
        }

        return Outcome.fromBoolean(found);
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        // Checks the length before reading params[0], so an empty parameter array is reported here.
        if(params.length < 1 || AdNetwork.tryValueOf(LineupType.class, params[0], null) == null) {
            env.log("Parameter #1 needs to be an LineupType enumeration name.");
        }

        if(params.length > 1) {
            env.error("Extra parameters in OrangeInParty");
        }

    }

    @Override
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map tallies) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        return Outcome.UNKNOWN;
    }
}
