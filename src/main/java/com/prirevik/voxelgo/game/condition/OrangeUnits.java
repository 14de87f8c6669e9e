/*
 * Lists the unit types of the team's heroes that HeroProgression rates at least ORANGE rarity. run
 * collects them into a set and converts it with toItems. runInto merges one Tally per qualifying
 * hero into the totals map.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OrangeUnits extends AbstractEnumRule {
   private TeamConditions owner;

   OrangeUnits(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final List run(GenerationContext context) {
      // An EnumSet drops duplicates and iterates in UnitType declaration order, so two heroes of
      // one type yield a single item.
      EnumSet units = EnumSet.noneOf(UnitType.class);
      Iterator iterator = ((ConditionContext)context.getTarget()).getTeam().getHeroes().iterator();

      while(iterator.hasNext()) {
         Hero hero = (Hero)iterator.next();
         if(HeroProgression.isAtLeastRarity(hero, RarityTier.ORANGE)) {
            units.add(hero.getUnitType());
         }
      }

      return this.toItems(units);
   }

   /**
    * No deduplicating set is used here; each qualifying hero's tally is merged under its unit type
    * name.
    */
   @Override
   public final void runInto(GenerationContext context, Map totals) {
      Iterator iterator = ((ConditionContext)context.getTarget()).getTeam().getHeroes().iterator();

      while(iterator.hasNext()) {
         Hero hero = (Hero)iterator.next();
         if(HeroProgression.isAtLeastRarity(hero, RarityTier.ORANGE)) {
            Tally tally;
            (tally = new Tally()).setName(hero.getUnitType().name());
            Tally.mergeInto(tally, totals);
         }
      }

   }
}
