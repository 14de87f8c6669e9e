/*
 * Passes when a given position of the team's DUNGEON_EPIC lineup holds a unit other than DEFAULT.
 * matches reads the zero-based position from the first parameter. validate checks that at most one
 * parameter is given and that the first one is an integer.
 */
package com.prirevik.voxelgo.game.condition;

import app.SupportUtils;

import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HasPartyMember extends ConditionEvaluatorBase<Typed> {
   private TeamConditions owner;

   HasPartyMember(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome matches(Typed target, EvalContext context) {
      ConditionContext conditionContext = (ConditionContext)target;
      String[] params;
      // With no parameters at all the condition falls through to FAIL.
      if((params = context.getParams()).length > 0) {
         // Integer.parseInt throws NumberFormatException on non-numeric text, so this relies on
         // the parameter having passed validate's integer check.
         int index = Integer.parseInt(params[0]);
         Lineup lineup = conditionContext.getTeam().getLineup(LineupType.DUNGEON_EPIC);
         // With position 1, a two-hero lineup is checked at its second entry; a shorter lineup or
         // a DEFAULT entry fails. A negative position passes the size test, so get throws.
         if(lineup.heroes.size() > index && lineup.heroes.get(index) != UnitType.DEFAULT) {
            return Outcome.PASS;
         }
      }

      return Outcome.FAIL;
   }

   @Override
   public final void validate(String[] params, Environment2 env) {
      if(params.length > 1) {
         env.error("Extra parameters in HasPartyMember");
      }

      SupportUtils.validateIntArg(params, 0, env);
   }
}
