/*
 * Offers the shard item that matches the hero at a fixed position of the team's DUNGEON_EPIC
 * lineup. The position comes from the constructor and is zero-based. run returns that shard as a
 * single Choice for selection. runInto merges a Tally with the same name into a running totals
 * map. Both follow the same lookup steps, so they yield the same shard or nothing.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class EpicGearAtIndex extends ItemTypeOptionsBase {
   private TeamConditions owner;
   private int index = 0;

   public EpicGearAtIndex(TeamConditions owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final List run(GenerationContext context) {
      Lineup lineup = ((ConditionContext)context.getTarget()).getTeam().getLineup(LineupType.DUNGEON_EPIC);
      // The size check guards get(index): with index 2 the lineup needs at least three heroes,
      // otherwise an empty list is returned instead of an out-of-range exception.
      if(!lineup.heroes.isEmpty() && lineup.heroes.size() >= this.index + 1) {
         UnitType unitType = lineup.heroes.get(this.index);
         BaseIndex gearIndex = BaseIndex.ONE;
         HeroType slotTier;
         // The unit and its slot tier must both be non-DEFAULT; a DEFAULT in either means no shard
         // can be named, so nothing is offered.
         if((slotTier = EpicGearStats.getSlotTier(unitType)) != HeroType.DEFAULT && unitType != UnitType.DEFAULT) {
            LootItemKind shard = EpicGearStats.getShardForSlot(slotTier);
            // The single Choice carries the shard's enum name, which the shard conditions in this
            // package parse back into a LootItemKind.
            ArrayList result = new ArrayList(1);
            Choice choice = new Choice();
            choice.setValue(shard.name());
            result.add(choice);
            return result;
         } else {
            return Collections.emptyList();
         }
      } else {
         return Collections.emptyList();
      }
   }

   /**
    * Mirrors run but returns nothing: the shard is handed to Tally.mergeInto, which folds it into
    * totals, and the no-hero or DEFAULT cases leave totals untouched.
    */
   @Override
   public final void runInto(GenerationContext context, Map totals) {
      Lineup lineup = ((ConditionContext)context.getTarget()).getTeam().getLineup(LineupType.DUNGEON_EPIC);
      if(!lineup.heroes.isEmpty() && lineup.heroes.size() >= this.index + 1) {
         UnitType unitType = lineup.heroes.get(this.index);
         BaseIndex gearIndex = BaseIndex.ONE;
         HeroType slotTier;
         if((slotTier = EpicGearStats.getSlotTier(unitType)) != HeroType.DEFAULT && unitType != UnitType.DEFAULT) {
            Tally tally;
            (tally = new Tally()).setName(EpicGearStats.getShardForSlot(slotTier).name());
            Tally.mergeInto(tally, totals);
         }
      }
   }
}
