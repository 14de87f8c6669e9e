/*
 * Removes repeated values from a choice list, keeping the first choice for each value in its
 * original order. Tally maps pass unchanged.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StripDuplicatesPredicate extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   StripDuplicatesPredicate(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      return Outcome.PASS;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      Set<String> seen = new HashSet<>();
      List<Choice> unique = new ArrayList<>();

      for(Choice choice : choices) {
         // HashSet.add returns false for a value already seen, so later duplicates are dropped
         // whatever their weight or attributes.
         if(seen.add(choice.getValue())) {
            unique.add(choice);
         }
      }

      // The list is rebuilt in place, so anyone holding the caller's list sees the result.
      choices.clear();
      choices.addAll(unique);
      return Outcome.PASS;
   }
}
