/*
 * Hits the units TargetSelector.findEnemiesInBounds returns under the primary target's role
 * filter, for a percentage of that target's missing health. With a chained skill each hit gains
 * flat bonus damage plus a role-specific extra: DAMAGE units get a Slow and lose attack damage,
 * TANK units take more damage and get a MagicDamageIncreaseDebuff, SUPPORT units lose energy and
 * get an EnergyBlockedBuff. refreshChained attaches the smoke visuals to the damage source, and
 * the primary target is picked with leastMissing among units in bounds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.StatSubtractionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.UnitKindFilter;

public class RoleBuffSkill extends CastingSkill {

   @Override
   protected final void applyEffect(String event) {
      HeroRole role = this.target.getUnitMeta();
      Array units = TargetSelector.findEnemiesInBounds(this.owner, UnitKindFilter.ofKind(role));
      // Stat Y is a percentage of missing health, e.g. Y of 20 on a target with 1000 max and 400
      // health gives 0.2 × 600 = 120.
      float damage = SkillStats.getStatY(this) * 0.01F * (this.target.getMaxHP() - this.target.getHealth());

      for(int i = 0; i < units.size; ++i) {
         BattleUnit unit = (BattleUnit)units.get(i);
         // Reset every loop, because the chained bonuses below add onto the shared damage source
         // and would otherwise pile up from unit to unit.
         this.damageSource.setDamage(damage);
         if(this.chainedSkill != null) {
            this.damageSource.setDamage(this.damageSource.getDamage() + SkillStats.getStatX(this.chainedSkill));
            switch(role) {
            case DAMAGE:
               ObjectFloatMap<ItemStat> statSubtractions = new ObjectFloatMap<>();
               statSubtractions.put(ItemStat.ATTACK_DAMAGE, SkillStats.getStatW(this.chainedSkill));
               unit.addBuff((new Slow()).setDuration(this.chainedSkill.getEffectDuration()), this.owner);
               unit.addBuff((new StatSubtractionBuff()).setStatSubtractions(statSubtractions).setDuration(this.chainedSkill.getEffectDuration()), this.owner);
               break;
            case TANK:
               // Tanks take both bonuses, e.g. 120 + X + Y.
               this.damageSource.setDamage(this.damageSource.getDamage() + SkillStats.getStatY(this.chainedSkill));
               unit.addBuff((new MagicDamageIncreaseDebuff()).setDuration(this.chainedSkill.getEffectDuration()), this.owner);
               break;
            case SUPPORT:
               // Energy is taken away by passing a negative Z.
               CombatHelper.tryAddEnergy(this.owner, unit, -SkillStats.getStatZ(this.chainedSkill), false, false, false, this);
               unit.addBuff((new EnergyBlockedBuff()).setDuration(this.chainedSkill.getEffectDuration()), this.owner);
               break;
            default:
               break;
            }
         }

         CombatHelper.doDamage(this.owner, this.damageSource, unit);
      }

   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.damageSource.addListener(new QueenBrujaSmokeHandler(this));
   }

   @Override
   public final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(SortOrders.leastMissing);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
