package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Picks one unit type at random, preferring types the team has no hero for.
 */
final class RandomUnownedUnit extends AbstractEnumRule {
   private TeamConditions owner;

   RandomUnownedUnit(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final List run(GenerationContext context) {
      List unitTypes = ContentHelper.getContentStats().getSecondGoldChestHeroes();

      // An empty content list would make nextInt(0) throw below.
      assert !unitTypes.isEmpty();

      ArrayList unowned = new ArrayList(unitTypes.size());
      Iterator iterator = unitTypes.iterator();

      // The inner loop skips owned types; each unowned type found is collected before scanning
      // continues.
      while(true) {
         UnitType unitType;
         do {
            if(!iterator.hasNext()) {
               // Fall back to all unit types when every one is already owned
               if(!unowned.isEmpty()) {
                  unitTypes = unowned;
               }

               // With three unowned types, nextInt(3) picks one of them with equal chance.
               unitType = (UnitType)unitTypes.get(context.getRandom().nextInt(unitTypes.size()));
               ArrayList result = new ArrayList(1);
               Choice choice;
               (choice = new Choice()).setValue(unitType.name());
               result.add(choice);
               return result;
            }

            unitType = (UnitType)iterator.next();
         } while(((ConditionContext)context.getTarget()).getTeam().getHero(unitType) != null);

         unowned.add(unitType);
      }
   }

   @Override
   public final void runInto(GenerationContext context, Map totals) {
      List unitTypes = ContentHelper.getContentStats().getSecondGoldChestHeroes();

      assert !unitTypes.isEmpty();

      Tally last = null;
      int count = 0;
      int unownedCount = 0;
      for(Object type : unitTypes) {
         if(((ConditionContext)context.getTarget()).getTeam().getHero((UnitType)type) == null) {
            ++unownedCount;
         }
      }

      Iterator iterator;
      Tally tally;
      for(iterator = unitTypes.iterator(); iterator.hasNext(); ) {
         UnitType unitType = (UnitType)iterator.next();
         if(((ConditionContext)context.getTarget()).getTeam().getHero(unitType) == null) {
            tally = new Tally();
            // A single unowned type is certain and keeps the default amount.
            if(unownedCount > 1) {
               tally.setAmount(0.0F);
            }
            tally.setName(unitType.name());
            Tally.mergeInto(tally, totals);
            last = tally;
            ++count;
         }
      }

      if(count == 1 && last != null) {
         totals.get(last.getName());
      } else if(count == 0) {
         iterator = unitTypes.iterator();

         while(iterator.hasNext()) {
            UnitType unitType = (UnitType)iterator.next();
            tally = new Tally();
            // When all are owned and only one type exists, its tally keeps the default amount
            // instead of zero.
            if(unitTypes.size() > 1) {
               tally.setAmount(0.0F);
            }
            tally.setName(unitType.name());
            Tally.mergeInto(tally, totals);
         }
      }

   }
}
