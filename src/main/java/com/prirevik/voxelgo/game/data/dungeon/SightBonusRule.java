/*
 * Generation rule that may grant the INCREASE_SIGHT choice on a dungeon floor, with the chance
 * taken from DungeonStats for that floor. run makes one random roll per call. runInto records the
 * possible outcome name without rolling, and configure registers every PerkType name with the
 * registry.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.Behavior;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.NameRegistry;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.network.messages.PerkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SightBonusRule implements Behavior {
   private DungeonRoomTableBase holder;

   SightBonusRule(DungeonRoomTableBase holder) {
      this.holder = holder;
   }

   @Override
   public final List run(GenerationContext context) {
      // The generation target must be a DungeonFloorEntity, or this cast throws
      // ClassCastException.
      DungeonFloorEntity entity = (DungeonFloorEntity)context.getTarget();
      float chance = DungeonStats.getShrineIncreaseSight(entity.floor);
      ArrayList choices = new ArrayList();
      // Example: with a chance of 0.25, a roll of 0.2 gives one choice of weight 1, and a roll of
      // 0.3 gives an empty list.
      if(context.getRandom().nextFloat() <= chance) {
         Choice choice = new Choice();
         choice.setValue("INCREASE_SIGHT");
         choice.setWeight(1.0F);
         choices.add(choice);
      }

      return choices;
   }

   @Override
   public final void runInto(GenerationContext context, Map weights) {
      // No roll is made here, so INCREASE_SIGHT is merged into the weights as a possible outcome
      // whatever the floor's chance.
      Tally tally = new Tally();
      tally.setName("INCREASE_SIGHT");
      Tally.mergeInto(tally, weights);
   }

   @Override
   public final void configure(NameRegistry registry) {
      PerkType[] perks = PerkType.getAllValues();
      int count = perks.length;

      for(int i = 0; i < count; ++i) {
         PerkType perk = perks[i];
         registry.addName(perk.name());
      }

   }
}
