/*
 * Passes when the team owns the hero that a shard choice maps to. The choice value is parsed into
 * a LootItemKind, which EpicGearStats turns into a tier and then a unit type that is looked up on
 * the team.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

final class OwnsEpicGear extends ExtraParamsBehavior {
   private TeamConditions owner;

   OwnsEpicGear(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      ConditionContext conditionContext = (ConditionContext)target;
      LootItemKind shard = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
      // An unparseable or DEFAULT shard fails before any lookup.
      if(shard == LootItemKind.DEFAULT) {
         return Outcome.FAIL;
      } else {
         UnitType unitType = EpicGearStats.getUnitForTier(EpicGearStats.getTierFromShard(shard));
         // Only ownership matters here; the hero's gear is not checked.
         return conditionContext.getTeam().getHero(unitType) == null?Outcome.FAIL:Outcome.PASS;
      }
   }
}
