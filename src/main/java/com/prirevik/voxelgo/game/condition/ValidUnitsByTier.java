/*
 * Collects the unit types the team has placed in the merchant slots of one MerchantType tier,
 * which is fixed at construction. collectUnits reads every HeroSlot and skips DEFAULT entries. run
 * turns the resulting set into items. runInto merges one Tally per unit type into totals.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.GenerationContext;
import com.prirevik.common.cache.Tally;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ValidUnitsByTier extends AbstractEnumRule {
   private TeamConditions owner;
   private MerchantType tier;

   public ValidUnitsByTier(TeamConditions owner, MerchantType tier) {
      this.tier = MerchantType.DEFAULT;
      this.owner = owner;
      this.tier = tier;
   }

   /**
    * Returns an EnumSet, so a unit that appears in two slots is listed once, in UnitType
    * declaration order.
    */
   private Set collectUnits(GenerationContext context) {
      EnumSet units = EnumSet.noneOf(UnitType.class);
      HeroSlot[] slots;
      int slotCount = (slots = HeroSlot.getValues()).length;

      for(int i = 0; i < slotCount; ++i) {
         HeroSlot slot = slots[i];
         UnitType unitType;
         // A DEFAULT entry is skipped, so a tier with no placed units yields an empty set.
         if((unitType = ((ConditionContext)context.getTarget()).getTeam().getMerchantSlotHero(this.tier, slot)) != UnitType.DEFAULT) {
            units.add(unitType);
         }
      }

      return units;
   }

   @Override
   public final List run(GenerationContext context) {
      return this.toItems(this.collectUnits(context));
   }

   /**
    * Because collectUnits deduplicates, each unit type is merged at most once per call.
    */
   @Override
   public final void runInto(GenerationContext context, Map totals) {
      Iterator iterator = this.collectUnits(context).iterator();

      while(iterator.hasNext()) {
         UnitType unitType = (UnitType)iterator.next();
         Tally tally;
         (tally = new Tally()).setName(unitType.name());
         Tally.mergeInto(tally, totals);
      }

   }
}
