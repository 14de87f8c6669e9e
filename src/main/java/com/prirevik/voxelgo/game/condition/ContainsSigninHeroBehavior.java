/*
 * Passes when at least one reward entry names a unit with an upcoming daily sign-in event,
 * checking tallies by name and choices by value. Each string is first read directly as a unit
 * type. Only when that yields DEFAULT is it read as a loot item kind and mapped to its unit
 * through item stats. The first match returns PASS, so later entries are not examined. Validation
 * runs the base checks and then always reports an error that names the replacement condition.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

/**
 * Deprecated.
 */
final class ContainsSigninHeroBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    ContainsSigninHeroBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final void validate(String[] args, Environment2 env) {
        super.validate(args, env);
        // Called on every validation, so any configuration that still uses this condition gets an
        // error.
        env.error("The ContainsSigninHero behavior is deprecated. Please use AnyAre(SigninHero) instead.");
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        for (Object value : tallies.values()) {
            Tally tally = (Tally) value;
            UnitType unitType = AdNetwork.tryValueOf(UnitType.class, tally.getName(), UnitType.DEFAULT);
            if (unitType == UnitType.DEFAULT) { // Try as LootItemKind
                unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT));
            }
            // This is an any-match rule: a single entry with an upcoming event is enough to pass.
            if (DailySignin.hasUpcomingEvent(unitType)) {
                return Outcome.PASS;
            }
        }
        // Reached when no entry matched, which includes an empty tally map.
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        for (Object element : choices) {
            Choice choice = (Choice) element;
            UnitType unitType = AdNetwork.tryValueOf(UnitType.class, choice.getValue(), UnitType.DEFAULT);
            // The fallback lets the same rule accept either a unit name or a loot item name as the
            // choice value.
            if (unitType == UnitType.DEFAULT) { // Try as LootItemKind
                unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT));
            }
            if (DailySignin.hasUpcomingEvent(unitType)) {
                return Outcome.PASS;
            }
        }
        // Reached when no choice matched, which includes an empty choice list.
        return Outcome.FAIL;
    }
}
