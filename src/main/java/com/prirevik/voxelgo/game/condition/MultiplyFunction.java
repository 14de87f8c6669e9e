/*
 * Multiplies every numeric value by a factor in place, for both Choice lists and Tally maps. Param
 * 0 is the factor, and the optional param 1 turns on rounding to an integer; validate checks both.
 * The result is UNKNOWN when the factor can't be parsed, FAIL at the first value that isn't a
 * number, and PASS otherwise.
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

final class MultiplyFunction extends ConditionEvaluatorBase<Typed> {
   private RewardPredicates context;

   MultiplyFunction(RewardPredicates predicates) {
      this.context = predicates;
   }

   public final Outcome collect(Typed typed, EvalContext evalContext, List<Choice> choices) {
      return scaleList(evalContext, choices);
   }

   public final Outcome collectInto(Typed typed, EvalContext evalContext, Map<String, Tally> tallies) {
      return scaleMap(evalContext, tallies);
   }

   private static Outcome scaleList(EvalContext evalContext, List<Choice> choices) {
      String[] params = evalContext.getParams();
      // With no params the factor stays 0, which later skips all scaling.
      float factor = 0.0F;
      boolean round = false;
      if(params != null && params.length > 0) {
         try {
            factor = Float.parseFloat(params[0]);
         } catch (NumberFormatException e) {
            return Outcome.UNKNOWN;
         }

         // Only "true", in any case, turns rounding on.
         if(params.length >= 2 && Boolean.parseBoolean(params[1])) {
            round = true;
         }
      }

      // A factor of 0 skips scaling rather than zeroing every value, so a "0" param leaves the
      // list unchanged and still returns PASS.
      if(factor != 0.0F) {
         for(Choice choice : choices) {
            try {
               // Example: "3" times 1.5 gives "4.5", or with rounding Math.round(4.5f) = 5 gives
               // "5".
               float product = Float.parseFloat((String)choice.getValue()) * factor;
               if(round) {
                  choice.setValue(Integer.toString(Math.round(product)));
               } else {
                  choice.setValue(Float.toString(product));
               }
            } catch (NumberFormatException e) {
               // Choices already scaled stay scaled; the ones after the failing value are
               // untouched.
               return Outcome.FAIL;
            }
         }
      }

      return Outcome.PASS;
   }

   /**
    * Same steps as scaleList, but each tally's name is the number that is read and rewritten;
    * amount and bonus stay as they were.
    */
   private static Outcome scaleMap(EvalContext evalContext, Map<String, Tally> tallies) {
      String[] params = evalContext.getParams();
      float factor = 0.0F;
      boolean round = false;
      if(params != null && params.length > 0) {
         try {
            factor = Float.parseFloat(params[0]);
         } catch (NumberFormatException e) {
            return Outcome.UNKNOWN;
         }

         if(params.length >= 2 && Boolean.parseBoolean(params[1])) {
            round = true;
         }
      }

      if(factor != 0.0F) {
         for(Tally tally : tallies.values()) {
            try {
               float product = Float.parseFloat(tally.getName()) * factor;
               if(round) {
                  tally.setName(Integer.toString(Math.round(product)));
               } else {
                  tally.setName(Float.toString(product));
               }
            } catch (NumberFormatException e) {
               return Outcome.FAIL;
            }
         }
      }

      return Outcome.PASS;
   }

   /**
    * Checks only the args that exist, so an empty list passes validation.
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
