/*
 * Filters a choice list in place, dropping choices whose attributes hold a '#', and returns PASS.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PrunePoundsFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   PrunePoundsFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   // Removes every choice that has an attribute value containing '#'.
   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      // Removal waits for a second pass because removing from choices while the for-each loop
      // walks it would throw ConcurrentModificationException.
      List<Choice> toRemove = new ArrayList<>(0);

      for(Choice choice : choices) {
         Iterator attributeValues = choice.getAttributes().values().iterator();

         while(attributeValues.hasNext()) {
            // This is a substring test, so a '#' anywhere in any attribute value marks the choice.
            if(((String)attributeValues.next()).contains("#")) {
               toRemove.add(choice);
            }
         }
      }

      Iterator iterator = toRemove.iterator();

      while(iterator.hasNext()) {
         Choice choice = (Choice)iterator.next();
         choices.remove(choice);
      }

      return Outcome.PASS;
   }
}
