/*
 * Tests whether any hero in the team's DUNGEON_EPIC lineup maps, through its slot tier, to the
 * shard named by the choice. The boolean result is converted with Outcome.fromBoolean.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;

final class HasEpicGear extends ExtraParamsBehavior {
   private TeamConditions owner;

   HasEpicGear(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      ConditionContext conditionContext = (ConditionContext)target;
      // A value that does not parse becomes LootItemKind.DEFAULT rather than failing early, and it
      // is compared like any other shard.
      LootItemKind shard = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
      boolean found = false;
      Iterator iterator = conditionContext.getTeam().getLineup(LineupType.DUNGEON_EPIC).heroes.iterator();

      while(iterator.hasNext()) {
         UnitType unitType = (UnitType)iterator.next();
         int indexCount = BaseIndex.getValues().length;

         for(int i = 0; i < indexCount; ++i) {
            // The break leaves only this inner loop; the outer loop keeps scanning the remaining
            // heroes, which cannot reset found once it is true.
            if(shard == EpicGearStats.getShardForSlot(EpicGearStats.getSlotTier(unitType))) {
               found = true;
               break;
            }
         }
      }

      return Outcome.fromBoolean(found);
   }
}
