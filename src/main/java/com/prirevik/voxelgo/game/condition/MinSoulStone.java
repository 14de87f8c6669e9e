/*
 * Threshold condition that turns candidate loot into a weighted soul-stone total and passes when
 * that total reaches the first parameter. collect works over Choice weights and collectInto over
 * Tally bonuses, with the same rule. A HERO-category item counts the unit's full hero stone total
 * if the team lacks that hero. If the hero is owned, it counts the weight or bonus times the loot
 * amount for the unit's star cap. Either value is then multiplied by heroScalar. A STONE item
 * counts its weight or bonus times shardScalar, and other categories are skipped. Neither method
 * changes the entries.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MinSoulStone extends ConditionEvaluatorBase {
    private TeamConditions owner;

    MinSoulStone(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        ConditionContext context = (ConditionContext)typed;
        // The parameters are positional: minCount, then heroScalar, then shardScalar.
        int minCount = Integer.parseInt(evalContext.getParams()[0]);
        float heroScalar = Float.parseFloat(evalContext.getParams()[1]);
        float shardScalar = Float.parseFloat(evalContext.getParams()[2]);
        Iterator choiceIter = choices.iterator();
        float total = 0.0F;

        while(choiceIter.hasNext()) {
            Choice choice = (Choice)choiceIter.next();
            LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.NONE);
            ItemCategory category = ItemStats.getCategory(itemKind);
            float amount;
            if(category == ItemCategory.HERO) {
                UnitType unitType = ItemStats.getUnitForItem(itemKind);
                // Example: with heroScalar 0.5, a hero the team lacks whose stone total is 80 adds
                // 40 whatever the choice weight. An owned hero with weight 2 and a loot amount of
                // 10 adds 2 × 10 × 0.5 = 10.
                amount = (context.getTeam().getHero(unitType) == null?UnitStats.getHeroStoneTotal(unitType):choice.getWeight() * HeroProgression.getLootAmount(UnitStats.getStarCap(unitType))) * heroScalar;
            } else {
                if(category != ItemCategory.STONE) {
                    continue;
                }

                amount = choice.getWeight() * shardScalar;
            }
            total += amount;
        }

        // The int minCount is compared with a float total, so a total of 9.5 against minCount 10
        // fails and a total of 10.0 passes.
        if(total >= minCount) {
            return Outcome.PASS;
        } else {
            return Outcome.FAIL;
        }
    }

    @Override
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map tallies) {
        ConditionContext context = (ConditionContext)typed;
        int minCount = Integer.parseInt(evalContext.getParams()[0]);
        float heroScalar = Float.parseFloat(evalContext.getParams()[1]);
        float shardScalar = Float.parseFloat(evalContext.getParams()[2]);
        Iterator tallyIter = tallies.values().iterator();
        float total = 0.0F;

        while(tallyIter.hasNext()) {
            Tally tally = (Tally)tallyIter.next();
            LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, tally.getName(), LootItemKind.NONE);
            ItemCategory category = ItemStats.getCategory(itemKind);
            float amount;
            if(category == ItemCategory.HERO) {
                UnitType unitType = ItemStats.getUnitForItem(itemKind);
                // Same formula as in collect, with the tally bonus in place of the choice weight;
                // the tally amount is not used.
                amount = (context.getTeam().getHero(unitType) == null?UnitStats.getHeroStoneTotal(unitType):tally.getBonus() * HeroProgression.getLootAmount(UnitStats.getStarCap(unitType))) * heroScalar;
            } else {
                if(category != ItemCategory.STONE) {
                    continue;
                }

                amount = tally.getBonus() * shardScalar;
            }
            total += amount;
        }

        if(total >= minCount) {
            return Outcome.PASS;
        } else {
            return Outcome.FAIL;
        }
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        // Fewer than three parameters is only logged and more than three is an error, so exactly
        // three are accepted without complaint.
        if(params.length < 3) {
            env.log("Requires 3 or 4 paramaters: minCount, heroScalar, shardScalar");
        } else {
            SupportUtils.validateIntArg(params, 0, env);
            SupportUtils.validateFloatArg(params, 1, env);
            SupportUtils.validateFloatArg(params, 2, env);
            if(params.length > 3) {
                env.error("Extra params in MinSoulStone");
            }

        }
    }
}
