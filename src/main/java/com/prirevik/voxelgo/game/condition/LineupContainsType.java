/*
 * Passes when the lineup named by a parameter contains at least one unit that
 * BlacksmithAvailability reports as available. evaluate reads the parameter at the index supplied
 * by the caller and resolves it to a LineupType through AdNetwork.tryValueOf. It then scans the
 * team's heroes in that lineup. check logs configuration problems with the lineup name.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;

final class LineupContainsType extends ExtraParamsBehavior {
   private TeamConditions owner;

   LineupContainsType(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      ConditionContext conditionContext = (ConditionContext)target;
      String[] params;
      boolean found = false;
      // A null or too-short parameter array, or a name that is not a LineupType, leaves found
      // false, so the condition fails.
      if((params = context.getParams()) != null && params.length > index) {
         LineupType slotType;
         if((slotType = (LineupType)AdNetwork.tryValueOf(LineupType.class, params[index], null)) != null) {
            Iterator iterator = conditionContext.getTeam().getLineup(slotType).heroes.iterator();

            while(iterator.hasNext()) {
               // The loop does not stop at the first hit; found only ever moves from false to
               // true, so the result is the same either way.
               if(BlacksmithAvailability.isAvailable((UnitType)iterator.next())) {
                  found = true;
               }
            }
         }
      }

      return Outcome.fromBoolean(found);
   }

   @Override
   public final void check(String[] params, int index, Environment2 env) {
      // check always inspects params[1], whatever index is passed. With a one-entry array it logs
      // the missing lineup type; otherwise it logs when that entry is not a LineupType name.
      if(params.length - 1 <= 0) {
         env.log("Must specify Lineup Type");
      } else if((LineupType)AdNetwork.tryValueOf(LineupType.class, params[1], null) == null) {
         env.log("Parameter #" + 1 + " needs to be a LineupType.");
      }
   }
}
