/*
 * Passes when any reward entry names a hero that the current content does not list as available,
 * checking tallies by name and choices by value. Each string is read first as a unit type and, if
 * that yields DEFAULT, as a loot item kind mapped to its unit. A unit that still resolves to
 * DEFAULT also passes, so names that match neither lookup count as unreleased. The first such
 * entry ends the scan. Validation always reports an error that names the replacement condition.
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
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

/**
 * Deprecated, use {@code AnyAre(!AvailableHero)}
 */
final class ContainsUnreleasedHeroBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    ContainsUnreleasedHeroBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final void validate(String[] args, Environment2 env) {
        super.validate(args, env);
        // Called on every validation, so any configuration that still uses this condition gets an
        // error.
        env.error("The ContainsUnreleasedHero behavior is deprecated. Please use AnyAre(!AvailableHero) instead.");
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        for (Object value : tallies.values()) {
            Tally tally = (Tally) value;
            UnitType unitType = AdNetwork.tryValueOf(UnitType.class, tally.getName(), UnitType.DEFAULT);
            // A name that already parses as a unit type never goes through the item lookup.
            if (unitType == UnitType.DEFAULT) { // Try as LootItemKind
                unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT));
            }
            // The DEFAULT unit type counts as unreleased.
            if (unitType == UnitType.DEFAULT || !ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                // Example: for tallies holding one available hero and one name that matches
                // neither lookup, the second entry resolves to DEFAULT and returns PASS.
                return Outcome.PASS;
            }
        }
        // Reached only when every entry resolved to an available hero, and also for an empty map.
        return Outcome.FAIL;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        for (Object element : choices) {
            Choice choice = (Choice) element;
            UnitType unitType = AdNetwork.tryValueOf(UnitType.class, choice.getValue(), UnitType.DEFAULT);
            if (unitType == UnitType.DEFAULT) { // Try as LootItemKind
                unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT));
            }
            // The DEFAULT unit type counts as unreleased.
            if (unitType == UnitType.DEFAULT || !ContentHelper.getContentStats().isHeroAvailable(unitType)) {
                // Choices follow the same rule: the first unresolved or unavailable hero passes.
                return Outcome.PASS;
            }
        }
        // Reached only when every choice resolved to an available hero, and also for an empty
        // list.
        return Outcome.FAIL;
    }
}
