/*
 * For each choice that carries the tag attribute, multiplies its weight by the tag's number,
 * rounds the product and drops the tag. Param 0 names the tag, and "Quantity" is used when none is
 * given.
 */
package com.prirevik.voxelgo.game.condition;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;

import java.util.Iterator;
import java.util.List;

final class MulQuantityTagFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   MulQuantityTagFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      return roundMultiplyList(evalContext, choices);
   }

   // Multiplies each weight by the tag value, rounds it and removes the tag.
   private static Outcome roundMultiplyList(EvalContext evalContext, List<Choice> choices) {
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
               float quantity = Float.parseFloat(tagValue);
               // Rounding happens after the multiply: tag "1.5" on weight 3 gives
               // MathUtils.round(4.5) = 5.
               choice.setWeight(MathUtils.round(quantity * choice.getWeight()));
               choice.removeAttribute(tag);
            } catch (NumberFormatException e) {
               ;
            }
         }
      }

      // Returns UNKNOWN in every case, even after weights changed.
      return Outcome.UNKNOWN;
   }
}
