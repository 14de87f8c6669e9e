/*
 * Decides whether the hero tied to a shard choice can still improve the gear it holds in slot ONE.
 * The choice value is parsed into a LootItemKind and mapped through EpicGearStats to a tier and
 * then a unit type. That hero's gear is then checked for empty bonus ranks and for room below the
 * level cap. An unknown shard fails, and a missing hero or missing gear passes.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.EpicGear;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

final class EpicGearUpgradable extends ExtraParamsBehavior {
   private TeamConditions owner;

   EpicGearUpgradable(TeamConditions owner) {
      this.owner = owner;
   }

   @Override
   public final Outcome evaluate(Typed target, EvalContext context, int index, Choice choice) {
      ConditionContext conditionContext = (ConditionContext)target;
      LootItemKind shard = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
      // A value that does not parse becomes DEFAULT and fails straight away, before any hero
      // lookup.
      if(shard != LootItemKind.DEFAULT) {
         UnitType unitType = EpicGearStats.getUnitForTier(EpicGearStats.getTierFromShard(shard));
         Hero hero = conditionContext.getTeam().getHero(unitType);
         // A hero the team does not own, or one with no gear in slot ONE, counts as upgradable, so
         // the condition passes.
         if(hero == null) {
            return Outcome.PASS;
         } else {
            EpicGear epicGear;
            if((epicGear = hero.getItem(BaseIndex.ONE)) == null) {
               return Outcome.PASS;
            } else {
               GearRank[] ranks;
               int rankCount = (ranks = GearRank.getValues()).length;
               boolean missingBonus = false;

               for(int i = 0; i < rankCount; ++i) {
                  GearRank rank = ranks[i];
                  // Only ranks unlocked by the content's epic star count are inspected: with 3
                  // stars, ranks at ordinals 0 to 2 are checked, and any DEFAULT bonus among them
                  // marks the gear as missing a bonus.
                  if(rank.ordinal() + 1 <= ContentHelper.getContentStats().getEpicStars() && epicGear.getBonus(rank) == BonusType.DEFAULT) {
                     missingBonus = true;
                  }
               }

               // Passes when a bonus is missing or the gear level is below the cap for the hero's
               // ascension; only gear with every unlocked bonus set and its level at the cap
               // fails.
               return (missingBonus || epicGear.getLevel() < EpicGearStats.getMaxCapacity(hero.getAscension()))?Outcome.PASS:Outcome.FAIL;
            }
         }
      } else {
         return Outcome.FAIL;
      }
   }
}
