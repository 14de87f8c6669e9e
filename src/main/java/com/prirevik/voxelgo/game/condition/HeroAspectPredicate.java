/*
 * A reward condition that holds for a unit choice whose unit group equals a named power type and
 * whose gear slot tier is not the default. check runs when the condition is loaded and only logs
 * bad arguments to the environment. evaluate runs per choice, reading the power type from the
 * context parameters at index i and the unit type from the choice's value.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Predicate;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroAspectPredicate implements Predicate {
    private RewardPredicates predicates;

    HeroAspectPredicate(RewardPredicates predicates) {
        this.predicates = predicates;
    }

    @Override
    public final void check(String[] strArr, int i, Environment2 environment) {
        // strArr[0] holds the predicate name, so at least two entries are needed; for example an
        // array holding only the name is logged and the method returns.
        if (strArr.length - 1 <= 0) {
            environment.log("HasEpicShardAspect predicate must have an argument for the target Aspect");
            return;
        }
        // Validation parses the argument as a PowerType, the same type evaluate parses it as.
        // An unknown value is only logged here and is not rejected.
        PowerType powerType = (PowerType) AdNetwork.tryValueOf(PowerType.class, strArr[1], (PowerType) null);
        if (powerType == null) {
            environment.log("Unknown PowerType: " + strArr[1]);
        }
    }

    @Override
    public final Outcome evaluate(Typed typed, EvalContext evalContext, int i, Choice choice) {
        // An unparsable parameter becomes PowerType.NONE, and an unparsable choice value becomes
        // UnitType.DEFAULT, which fails the test below.
        PowerType powerType = AdNetwork.tryValueOf(PowerType.class, evalContext.getParams()[i], PowerType.NONE);
        UnitType unitType = AdNetwork.tryValueOf(UnitType.class, choice.getValue(), UnitType.DEFAULT);
        Outcome outcome = Outcome.FAIL;
        if (unitType != UnitType.DEFAULT) {
            // A matching group alone is not enough; the outcome then rests only on whether
            // EpicGearStats gives a slot tier other than HeroType.DEFAULT.
            if (UnitStats.getUnitGroup(unitType) == powerType) {
                BaseIndex baseIndex = BaseIndex.ONE;
                return Outcome.fromBoolean(EpicGearStats.getSlotTier(unitType) != HeroType.DEFAULT);
            }
        }
        return outcome;
    }
}
