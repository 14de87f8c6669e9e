/*
 * Lists the unit types of team heroes that are at least ORANGE rarity and are also reported
 * available by BlacksmithAvailability. run gathers them into an EnumSet and returns toItems of it.
 * runInto merges a Tally named after each qualifying hero's unit type into the totals map.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OrangeUnitsOfType extends AbstractEnumRule {
   private TeamConditions owner;

   OrangeUnitsOfType(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final List run(GenerationContext context) {
      // The EnumSet collapses repeated unit types and orders the results by UnitType declaration
      // order.
      EnumSet units = EnumSet.noneOf(UnitType.class);
      Iterator iterator = ((ConditionContext)context.getTarget()).getTeam().getHeroes().iterator();

      while(iterator.hasNext()) {
         Hero hero;
         // Both tests must hold; the rarity check runs first, and && skips the availability lookup
         // for heroes below ORANGE.
         if(HeroProgression.isAtLeastRarity(hero = (Hero)iterator.next(), RarityTier.ORANGE) && BlacksmithAvailability.isAvailable(hero.getUnitType())) {
            units.add(hero.getUnitType());
         }
      }

      return this.toItems(units);
   }

   /**
    * This walks the heroes directly without the set, so each qualifying hero adds its own tally.
    */
   @Override
   public final void runInto(GenerationContext context, Map totals) {
      Iterator iterator = ((ConditionContext)context.getTarget()).getTeam().getHeroes().iterator();

      while(iterator.hasNext()) {
         Hero hero;
         if(HeroProgression.isAtLeastRarity(hero = (Hero)iterator.next(), RarityTier.ORANGE) && BlacksmithAvailability.isAvailable(hero.getUnitType())) {
            Tally tally;
            (tally = new Tally()).setName(hero.getUnitType().name());
            Tally.mergeInto(tally, totals);
         }
      }

   }
}
