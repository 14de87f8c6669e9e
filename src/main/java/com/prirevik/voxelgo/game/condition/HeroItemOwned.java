/*
 * Condition evaluator that passes when any candidate loot entry is a hero item for a hero the team
 * already owns. collect scans Choice values and collectInto scans Tally names, and both apply the
 * same test. Each name is parsed as a LootItemKind, with unknown names becoming NONE. Only entries
 * in the HERO item category are kept. Each kept item is mapped to its UnitType and that hero is
 * looked up on the team. The first match returns PASS; an empty collection or no match returns
 * FAIL, and neither method changes the entries.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class HeroItemOwned extends ConditionEvaluatorBase {
    private TeamConditions owner;

    HeroItemOwned(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        ConditionContext context = (ConditionContext)typed;
        Iterator choiceIter = choices.iterator();

        while(choiceIter.hasNext()) {
            Choice choice = (Choice)choiceIter.next();
            LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.NONE);
            if(ItemStats.getCategory(itemKind) == ItemCategory.HERO) {
                UnitType unitType = ItemStats.getUnitForItem(itemKind);
                Hero hero = context.getTeam().getHero(unitType);
                // Ownership means getHero returns a non-null Hero for the item's unit.
                if(hero != null) {
                    return Outcome.PASS;
                }
            }
        }

        return Outcome.FAIL;
    }

    @Override
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map tallies) {
        ConditionContext context = (ConditionContext)typed;
        // Only the map's values are read; the keys play no part in the test.
        Iterator tallyIter = tallies.values().iterator();

        while(tallyIter.hasNext()) {
            Tally tally = (Tally)tallyIter.next();
            LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.NONE);
            if(ItemStats.getCategory(itemKind) == ItemCategory.HERO) {
                UnitType unitType = ItemStats.getUnitForItem(itemKind);
                Hero hero = context.getTeam().getHero(unitType);
                if(hero != null) {
                    return Outcome.PASS;
                }
            }
        }

        return Outcome.FAIL;
    }
}
