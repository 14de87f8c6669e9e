/*
 * Passes when the team owns the hero mapped from a shard choice and that hero has gear in slot
 * ONE. If a level parameter is present at the caller's index, the gear level must also reach it.
 * check validates that optional level at configuration time, logging rather than failing when it
 * is not an integer.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

final class UnlockedEpicGear extends ExtraParamsBehavior {
   private TeamConditions owner;

   UnlockedEpicGear(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      ConditionContext conditionContext = (ConditionContext)target;
      LootItemKind shard = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
      // There is no early DEFAULT check here; an unparsed shard goes straight into the tier and
      // unit lookups.
      UnitType unitType = EpicGearStats.getUnitForTier(EpicGearStats.getTierFromShard(shard));
      Hero hero = conditionContext.getTeam().getHero(unitType);
      if(hero == null) {
         return Outcome.FAIL;
      } else {
         EpicGear epicGear;
         if((epicGear = hero.getItem(BaseIndex.ONE)) == null) {
            return Outcome.FAIL;
         } else {
            String[] params;
            // With no parameter at this index, any unlocked gear passes.
            if((params = context.getParams()).length <= index) {
               return Outcome.PASS;
            } else {
               // Text that does not parse falls back to a minimum of 0. With "5", level 4 fails
               // and level 5 passes.
               int minLevel = StringParser.parseIntOr(params[index], 0);
               return Outcome.fromBoolean(epicGear.getLevel() >= minLevel);
            }
         }
      }
   }

   @Override
   public final void check(String[] params, int index, Environment2 env) {
      // One entry or fewer means no level is given, so nothing is checked; params[1] holds the
      // optional level.
      if(1 >= params.length) {
         return;
      } else {
         // More than one entry after params[0] is reported as an error, but the parse check on
         // params[1] still runs.
         if(params.length - 1 != 1) {
            env.error("Extra params on UnlockedEpicGear, supports at most 1.");
         }

         try {
            Integer.parseInt(params[1]);
         } catch (NumberFormatException e) {
            env.log("UnlockedEpicGear min level must be an integer if specified. Couldn\'t parse \'" + params[1] + "\'.");
         }

      }
   }
}
