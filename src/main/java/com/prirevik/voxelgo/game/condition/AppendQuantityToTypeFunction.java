/*
 * Folds each entry's count into its name, then resets the count to 1. Tallies become
 * "name:amount-bonus" with amount and bonus set to 1; choices become "value:weight" with weight
 * set to 1. Both paths always return PASS.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AppendQuantityToTypeFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   AppendQuantityToTypeFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      Iterator iterator = tallies.values().iterator();

      while(iterator.hasNext()) {
         Tally tally = (Tally)iterator.next();
         // Example: name "Gold" with amount 5.0 and bonus 8.0 becomes "Gold:5.0-8.0", since floats
         // are concatenated with their decimal point.
         tally.setName(tally.getName() + ":" + tally.getAmount() + "-" + tally.getBonus());
         tally.setAmount(1.0F);
         tally.setBonus(1.0F);
      }

      return Outcome.PASS;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      Iterator iterator = choices.iterator();

      while(iterator.hasNext()) {
         Choice choice = (Choice)iterator.next();
         // Example: value "Gem" with weight 3.0 becomes "Gem:3.0".
         choice.setValue((String)choice.getValue() + ":" + choice.getWeight());
         choice.setWeight(1.0F);
      }

      return Outcome.PASS;
   }
}
