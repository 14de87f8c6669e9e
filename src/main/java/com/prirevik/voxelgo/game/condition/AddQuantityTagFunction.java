/*
 * For each choice that carries the tag attribute, rounds the tag's number, adds it to the choice's
 * weight, then drops the tag. Param 0 names the tag, and "Quantity" is used when none is given.
 */
package com.prirevik.voxelgo.game.condition;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;

import java.util.Iterator;
import java.util.List;

final class AddQuantityTagFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   AddQuantityTagFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      return roundAddList(evalContext, choices);
   }

   // Adds the rounded tag value to each weight and removes the tag.
   private static Outcome roundAddList(EvalContext evalContext, List<Choice> choices) {
      String[] params = evalContext.getParams();
      String tag;
      // An empty params array falls back to the "Quantity" tag.
      if(params.length > 0) {
         tag = params[0];
      } else {
         tag = "Quantity";
      }

      Iterator iterator = choices.iterator();

      while(iterator.hasNext()) {
         Choice choice = (Choice)iterator.next();
         String tagValue = choice.getAttribute(tag);
         if(tagValue != null) {
            try {
               // Example: tag "2.6" on weight 1 gives MathUtils.round(2.6) = 3, plus 1, for a
               // weight of 4.
               float quantity = Float.parseFloat(tagValue);
               choice.setWeight(MathUtils.round(quantity) + choice.getWeight());
               choice.removeAttribute(tag);
            } catch (NumberFormatException e) {
               ;
            }
         }
      }

      // Returns UNKNOWN in every case, even when weights changed.
      return Outcome.UNKNOWN;
   }
}
