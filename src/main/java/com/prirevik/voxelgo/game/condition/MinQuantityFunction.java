/*
 * Raises counts to a floor. Param 0 gives the minimum: any tally amount, tally bonus or choice
 * weight below it is lifted to it, and higher values are kept. Both paths return PASS; validate
 * logs when the param is missing.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MinQuantityFunction extends ConditionEvaluatorBase<Typed> {

   private RewardPredicates context;

   MinQuantityFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final void validate(String[] params, Environment2 environment) {
      if(params.length <= 0) {
         environment.log("Needs paramters: minQuantity");
      } else {
         SupportUtils.validateFloatArg(params, 0, environment);
      }
   }

   public final Outcome collectInto(Typed evalpred, EvalContext context, Map<String, Tally> tally) {
      // Param 0 is parsed as a float, so a value such as "2.5" is accepted here.
      float minQuantityValue = Float.parseFloat(context.getParams()[0]);
      Iterator<Tally> iterator = tally.values().iterator();

      while(iterator.hasNext()) {
         Tally current = (Tally)iterator.next();
         // Amount and bonus are clamped separately, so amount 1 and bonus 5 with a minimum of 3
         // become amount 3 and bonus 5.
         if((float)minQuantityValue > current.getAmount()) {
            current.setAmount((float)minQuantityValue);
         }

         if(current.getBonus() < (float)minQuantityValue) {
            current.setBonus((float)minQuantityValue);
         }
      }

      return Outcome.PASS;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      // Like collectInto, this assumes param 0 exists and is numeric; the parse has no fallback,
      // so validate is what reports bad input.
      float minQuantityValue = Float.parseFloat(evalContext.getParams()[0]);
      Iterator iterator = choices.iterator();

      while(iterator.hasNext()) {
         Choice choice = (Choice)iterator.next();
         // Example: a minimum of 2.5 lifts weight 1 to 2.5 and leaves weight 4 alone.
         if(choice.getWeight() < (float)minQuantityValue) {
            choice.setWeight((float)minQuantityValue);
         }
      }

      return Outcome.PASS;
   }
}
