/*
 * Adds a number to every numeric value in place, for both Choice lists and Tally maps. Both paths
 * read the same parameters: param 0 is the amount, and the optional param 1 turns on rounding to
 * an integer; validate checks those two args. The result is UNKNOWN when the amount can't be
 * parsed, FAIL at the first value that isn't a number, and PASS otherwise.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.cache.Typed;

import java.util.List;
import java.util.Map;

final class AddFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   AddFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      return adjustList(evalContext, choices);
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      return adjustMap(evalContext, tallies);
   }

   private static Outcome adjustList(EvalContext evalContext, List<Choice> choices) {
      String[] params = evalContext.getParams();
      // With no params the amount stays 0, which later skips all changes.
      float amount = 0.0F;
      boolean round = false;
      if(params != null && params.length > 0) {
         try {
            amount = Float.parseFloat(params[0]);
         } catch (NumberFormatException e) {
            return Outcome.UNKNOWN;
         }

         // Any second param other than "true" (in any case) leaves rounding off, because
         // Boolean.parseBoolean gives false for it.
         if(params.length >= 2 && Boolean.parseBoolean(params[1])) {
            round = true;
         }
      }

      // An amount of zero, whether from no params or an explicit "0", skips the loop, so
      // non-numeric values then still give PASS.
      if(amount != 0.0F) {
         for(Choice choice : choices) {
            try {
               // Example: value "2.5" with amount 1 gives "3.5", or with rounding Math.round(3.5f)
               // = 4 gives "4".
               float sum = Float.parseFloat((String)choice.getValue()) + amount;
               if(round) {
                  choice.setValue(Integer.toString(Math.round(sum)));
               } else {
                  choice.setValue(Float.toString(sum));
               }
            } catch (NumberFormatException e) {
               // Choices before the failing one keep their new values; the ones after it are left
               // as they were.
               return Outcome.FAIL;
            }
         }
      }

      return Outcome.PASS;
   }

   /**
    * Same steps as adjustList, but the number is read from and written back to each tally's name;
    * amount and bonus are not touched.
    */
   private static Outcome adjustMap(EvalContext evalContext, Map<String, Tally> tallies) {
      float amount;
      String[] params = evalContext.getParams();
      boolean round = false;
      if(params != null && params.length > 0) {
         try {
            amount = Float.parseFloat(params[0]);
         } catch (NumberFormatException e) {
            return Outcome.UNKNOWN;
         }

         if(params.length >= 2 && Boolean.parseBoolean(params[1])) {
            round = true;
         }
      } else {
         amount = 0.0F;
      }

      if(amount != 0.0F) {
         // Map iteration order decides which tallies were already changed when a FAIL is returned.
         for(Tally tally : tallies.values()) {
            try {
               float sum = Float.parseFloat(tally.getName()) + amount;
               if(round) {
                  tally.setName(Integer.toString(Math.round(sum)));
               } else {
                  tally.setName(Float.toString(sum));
               }
            } catch (NumberFormatException e) {
               return Outcome.FAIL;
            }
         }
      }

      return Outcome.PASS;
   }

   /**
    * Checks only the args that are present, so zero args is accepted and means an amount of 0.
    */
   public final void validate(String[] args, Environment2 environment) {
      if(args.length > 0) {
         SupportUtils.validateFloatArg(args, 0, environment);
      }

      if(args.length >= 2) {
         SupportUtils.validateBooleanArg(args, 1, environment);
      }

   }
}
