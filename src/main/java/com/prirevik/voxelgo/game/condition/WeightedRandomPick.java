/*
 * Narrows a list of shard choices to one, picked at random with weights taken from the team's epic
 * gear bonuses. collect builds a WeightedTree keyed by each choice's position and draws from it
 * with the context's Random. It then replaces the list contents with the winner.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.ads.WeightedTree;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

final class WeightedRandomPick extends ConditionEvaluatorBase<Typed> {
   private TeamConditions owner;

   WeightedRandomPick(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome collect(Typed target, EvalContext context, List choices) {
      ConditionContext conditionContext = (ConditionContext)target;
      // An empty list is left as it is; both branches report UNKNOWN, so the only effect is on
      // choices.
      if(choices.size() <= 0) {
         return Outcome.UNKNOWN;
      } else {
         Random random = context.getRandom();
         WeightedTree weights = new WeightedTree();
         int position = 0;

         LootItemKind shard;
         for(Iterator iterator = choices.iterator(); iterator.hasNext(); ++position) {
            shard = EnumParser.lookupOrDefault(LootItemKind.class, ((Choice)iterator.next()).getValue(), LootItemKind.DEFAULT);
            // The weight is the bonus count plus one, so a shard with no bonuses still has weight
            // 1: counts of 0 and 2 give odds of 1 in 4 and 3 in 4.
            weights.add(Integer.valueOf(position), CosmeticSets.countEpicGearBonuses(conditionContext.getTeam(), shard) + 1);
         }

         Choice picked = (Choice)choices.get(((Integer)weights.pick(random)).intValue());
         // choices is modified in place, so the caller's list must be mutable, and it ends with
         // exactly one entry.
         choices.clear();
         choices.add(picked);
         return Outcome.UNKNOWN;
      }
   }
}
