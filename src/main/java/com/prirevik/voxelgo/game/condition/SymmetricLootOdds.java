/*
 * Loot modifier that evaluates a configured expression to decide whether choices stay possible.
 * collect reads three positional parameters: an item kind, or a resource name when the first
 * parameter is not an item kind; a desired probability, given as a number or as a fraction such as
 * 1/4; and a spread. It binds the team's current count of that item or resource to M, the odds to
 * C and the spread to S in the SYMMETRIC loot function. It then evaluates the function with the
 * context's random source and walks the choices. collectInto returns FAIL.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.MiscItemType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import org.pelritra.math.Expression;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SymmetricLootOdds extends ConditionEvaluatorBase {
    private TeamConditions owner;

    SymmetricLootOdds(TeamConditions owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        ConditionContext context = (ConditionContext)typed;
        LootItemKind itemKind = EnumParser.lookupOrDefault(LootItemKind.class, evalContext.getParams()[0], LootItemKind.NONE);
        ResourceType resourceType = ResourceType.DEFAULT;
        // Not an item kind, so the first parameter names a resource
        if(itemKind == LootItemKind.NONE) {
            resourceType = AdNetwork.tryValueOf(ResourceType.class, evalContext.getParams()[0], ResourceType.DEFAULT);
        }

        String oddsParam = evalContext.getParams()[1];
        // Example: "1/4" gives 1 / 4 = 0.25, while "0.3" has no slash and is used as it is.
        String[] oddsParts = oddsParam.split("/");
        float desiredOdds = Float.parseFloat(oddsParts[0]);
        if(oddsParts.length > 1) {
            desiredOdds /= Float.parseFloat(oddsParts[1]);
        }

        float spread = Float.parseFloat(evalContext.getParams()[2]);
        float currentAmount;
        if(itemKind == LootItemKind.NONE) {
            currentAmount = context.getTeam().getResource(resourceType);
        } else {
            currentAmount = context.getTeam().getItemCount(itemKind);
        }

        Expression expression = new Expression(LootStats.getLootFunction(MiscItemType.SYMMETRIC));
        // Each variable is set only if the expression mentions it, so a function may use any
        // subset of M, C and S.
        if(expression.variableNames().contains("M")) {
            expression.setVariable("M", currentAmount);
        }

        if(expression.variableNames().contains("C")) {
            expression.setVariable("C", desiredOdds);
        }

        if(expression.variableNames().contains("S")) {
            expression.setVariable("S", spread);
        }

        expression.setRandom(evalContext.getRandom());
        double result = expression.evaluate();
        Iterator choiceIter = choices.iterator();

        while(true) {
            while(choiceIter.hasNext()) {
                Choice choice = (Choice)choiceIter.next();
                // A result of zero or less zeroes the weight of every choice, not only the
                // matching ones.
                if(result <= 0.0D) {
                    choice.setWeight(0.0F);
                }

                // For a resource, the choice value must equal the resource's enum name. For an
                // item, it must equal the item key, or every choice matches when the item key is
                // GENERIC_EPIC_GEAR_SHARD. Matched choices get attributes recording that this
                // modifier ran and the desired odds.
                if((itemKind != LootItemKind.NONE || resourceType.name().equals(choice.getValue())) && (itemKind == LootItemKind.NONE || itemKind.getItemKey().equals(choice.getValue()) || itemKind.getItemKey().equals("GENERIC_EPIC_GEAR_SHARD"))) {
                    choice.putAttribute("UsedSymmetricLootOdds", "true");
                    choice.putAttribute("SymmetricLootDesiredOdds", Float.toString(desiredOdds));
                }
            }

            // Returns UNKNOWN after the single pass over the choices.
            return Outcome.UNKNOWN;
        }
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length < 3) {
            env.log("Requires 3 paramaters: ItemType, desiredOdds, spread");
        } else {
            LootItemKind itemKind = (LootItemKind) EnumParser.lookup(LootItemKind.class, params[0]);
            if(itemKind == null && (ResourceType)AdNetwork.tryValueOf(ResourceType.class, params[0], null) == null) {
                env.log("Parameter #0 needs to be an ItemType or ResourceType.");
            }

            try {
                String[] oddsParts = params[1].split("/");
                Float.parseFloat(oddsParts[0]);
                // Example: "1/2/3" splits into three parts and is logged as having too many
                // slashes, while "1/x" fails to parse and goes to the catch.
                if(oddsParts.length <= 0 || oddsParts.length > 2) {
                    env.log("Parameter #1 needs to be an floating point number or fraction. (too many \'/\' characters)");
                }

                if(oddsParts.length > 1) {
                    Float.parseFloat(oddsParts[1]);
                }
            } catch (NumberFormatException e) {
                env.log("Parameter #1 needs to be an floating point number or fraction.");
            }

            SupportUtils.validateFloatArg(params, 2, env);
            if(params.length > 3) {
                env.error("Excess parameters in SymmetricLootOdds");
            }

        }
    }

    @Override
    public final Outcome collectInto(Typed typed, EvalContext evalContext, Map tallies) {
        return Outcome.FAIL;
    }
}
