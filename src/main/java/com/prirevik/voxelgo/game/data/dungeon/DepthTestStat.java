/*
 * Condition that passes when the state's depth lies within an inclusive range read from its
 * parameters. validate checks the first two parameters with SupportUtils.validateIntArg. Both
 * collect methods return UNKNOWN.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import app.SupportUtils;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Evaluator;
import com.prirevik.common.cache.Outcome;

import java.util.List;
import java.util.Map;

final class DepthTestStat implements Evaluator {
   private DungeonStatTable table;

   DepthTestStat(DungeonStatTable table) {
      this.table = table;
   }

   // Params: minimum depth (default 1) and an optional maximum depth.
   @Override
   public final Outcome matches(Typed target, EvalContext context) {
      DungeonState state = (DungeonState) target;
      int minDepth = 1;
      int maxDepth = Integer.MAX_VALUE;
      String[] params = context.getParams();
      // With null params the range is 1 to Integer.MAX_VALUE, so any depth of 1 or more passes.
      // Parameters after the second are ignored.
      if(params != null) {
         if(params.length >= 2) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException. Example:
            // params "3","5" pass depths 3, 4 and 5 and fail depths 2 and 6.
            minDepth = Integer.parseInt(params[0]);
            maxDepth = Integer.parseInt(params[1]);
         } else if(params.length > 0) {
            // With a single parameter the maximum stays at Integer.MAX_VALUE, so "4" passes any
            // depth of 4 or more.
            minDepth = Integer.parseInt(params[0]);
         }
      }

      return Outcome.fromBoolean(state.getDepth() >= minDepth && state.getDepth() <= maxDepth);
   }

   @Override
   public final void validate(String[] params, Environment2 report) {
      if(params.length > 0) {
         SupportUtils.validateIntArg(params, 0, report);
      }

      if(params.length > 1) {
         SupportUtils.validateIntArg(params, 1, report);
      }

   }

   @Override
   public final Outcome collectInto(Typed target, EvalContext context, Map weights) {
      return Outcome.UNKNOWN;
   }

   @Override
   public final Outcome collect(Typed target, EvalContext context, List choices) {
      return Outcome.UNKNOWN;
   }
}
