/*
 * Choice filter that keeps only the loot items that the team's heroes can craft toward. collect
 * gathers lineup heroes and then bench heroes. If the first parameter N is positive and smaller
 * than the roster, it keeps only the first N heroes in the order of the injected comparator.
 * HeroProgression then adds each remaining hero's craftable items for the current release into one
 * enum set, and every choice whose value is not in that set is removed. collect returns PASS even
 * when all choices are removed. validate allows at most one integer parameter.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ItemCountFilter extends ConditionEvaluatorBase {
    private TeamConditions owner;
    private Comparator comparator;

    ItemCountFilter(TeamConditions owner, Comparator comparator) {
        this.owner = owner;
        this.comparator = comparator;
    }

    @Override
    public final Outcome collect(Typed typed, EvalContext evalContext, List choices) {
        ConditionContext conditionContext = (ConditionContext)typed;
        // -1 means no limit; a zero or negative parameter also leaves the whole roster in place.
        int heroLimit = -1;
        if(evalContext.getParams().length > 0) {
            heroLimit = Integer.parseInt(evalContext.getParams()[0]);
        }

        Player team = conditionContext.getTeam();
        ArrayList heros = new ArrayList<>(team.getLineupHeroes());
        Iterator benchIter = team.getBenchHeroes().iterator();

        while(benchIter.hasNext()) {
            Hero benchHero = (Hero)benchIter.next();
            heros.add(benchHero);
        }

        // Keep only the first heroLimit heroes in comparator order
        if(heroLimit > 0 && heroLimit < heros.size()) {
            Collections.sort(heros, this.comparator);

            // Example: with 8 heroes and a limit of 3, all 8 are sorted, then the last entries are
            // dropped until 3 remain, so the comparator decides which heroes count.
            while(heroLimit < heros.size()) {
                heros.remove(heros.size() - 1);
            }
        }

        Set heroItemSet = CollectionUtil.noneOf(LootItemKind.class);
        Iterator heroIter = heros.iterator();

        while(heroIter.hasNext()) {
            Hero hero = (Hero)heroIter.next();
            HeroProgression.collectCraftableItems(team, ContentHelper.getContentStats().getCurrentRelease(), hero, heroItemSet);
        }

        // The loop walks backwards so that removing index i does not shift the elements still to
        // be visited.
        for(int i = choices.size() - 1; i >= 0; --i) {
            Choice choice = (Choice)choices.get(i);
            if(!heroItemSet.contains((LootItemKind)EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.NONE))) {
                choices.remove(i);
            }
        }

        return Outcome.PASS;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length > 1) {
            env.error("Extra parameters in behavior");
        }

        if(params.length > 0) {
            try {
                Integer.parseInt(params[0]);
            } catch (NumberFormatException e) {
                env.log("Could not parse integer parameter");
            }
        }

    }
}
