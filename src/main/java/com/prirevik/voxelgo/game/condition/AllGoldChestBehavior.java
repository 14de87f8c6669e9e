/*
 * Checks that every reward entry that resolves to a hero is a gold chest hero, for tallied entries
 * by name and for listed choices by value. Each string is parsed as a loot item kind, mapped to
 * its unit type through item stats, and tested against the shared content stats. Entries whose
 * unit comes back as DEFAULT are skipped rather than failing. Validation runs the base checks and
 * then always reports an error that names the replacement condition.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.List;
import java.util.Map;

/**
 *  Deprecated : Use {@code AllAre(GoldChestHero) }
 */
final class AllGoldChestBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    AllGoldChestBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final void validate(String[] args, Environment2 env) {
        super.validate(args, env);
        // Called on every validation, so any configuration that still uses this condition gets an
        // error.
        env.error("The AllGoldChest behavior is deprecated. Please use AllAre(GoldChestHero) instead.");
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        for (Object value : tallies.values()) {
            Tally tally = (Tally) value;
            UnitType unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.DEFAULT));
            // Returns FAIL at the first hero that is not a gold chest hero. An empty map, or one
            // whose entries all resolve to DEFAULT, passes.
            if (unitType != UnitType.DEFAULT && !ContentHelper.getContentStats().isGoldChestHero(unitType)) {
                return Outcome.FAIL;
            }
        }
        return Outcome.PASS;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        for (Object element : choices) {
            Choice choice = (Choice) element;
            UnitType unitType = ItemStats.getUnitForItem(EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT));
            // Same rule over choice values: the first choice whose unit is not a gold chest hero
            // ends the scan with FAIL.
            if (unitType != UnitType.DEFAULT && !ContentHelper.getContentStats().isGoldChestHero(unitType)) {
                return Outcome.FAIL;
            }
        }
        return Outcome.PASS;
    }
}
