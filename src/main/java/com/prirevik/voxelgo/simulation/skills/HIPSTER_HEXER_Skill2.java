/*
 * Casting skill that can activate only when a unit returned by findOwnSide carries an
 * EnergyBlockedBuff. Its cast removes those blocks and launches projectiles at the units.
 * applyEffect keeps only the blocked units, sorted farthest first. Without a chained skill it
 * handles the farthest one only; with a chained skill it handles every one and sets the damage
 * from the chained skill's X stat. refreshChained hooks an energy effect listener onto the damage
 * source the projectiles carry.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class HIPSTER_HEXER_Skill2 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      HipsterHexerEnergyEffect effect = new HipsterHexerEnergyEffect(this);
      this.damageSource.addListener(effect);
   }

   @Override
   public final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.opposingSide);
      this.primaryProfile.setPicker(RankingOrders.quaternaryRank);
   }

   @Override
   public final boolean tryActivate(boolean userInitiated) {
      boolean blockedEnergy = false;

      // The scan does not stop at the first match; the result depends only on whether any unit is
      // blocked.
      for(BattleUnit enemy : TargetSelector.findOwnSide(this.owner)) {
         if(enemy.hasBuffOfType(EnergyBlockedBuff.class)) {
            blockedEnergy = true;
         }
      }

      // canCast is asked only when a blocked unit exists, so with none the method returns false
      // without checking any other cast condition.
      return !blockedEnergy?false:this.canCast(userInitiated, true, false);
   }

   @Override
   protected final void applyEffect(String skillData) {
      Array targets = TargetSelector.findOwnSide(this.owner);
      // Sorting before filtering keeps the order, so first() after filtering is the farthest
      // blocked unit.
      targets.sort(this.farthestOrder);
      if(this.chainedSkill != null) {
         this.damageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
      }

      // Only enemies whose energy is blocked are hit.
      for(int i = 0; i < targets.size; ++i) {
         if(!((BattleUnit)targets.get(i)).hasBuffOfType(EnergyBlockedBuff.class)) {
            targets.removeIndex(i);
            // Stepping i back after removeIndex re-checks the element that moved into slot i. For
            // example, in [unblocked A, unblocked B, blocked C], both A and B are removed and only
            // C stays.
            --i;
         }
      }

      if(this.chainedSkill != null) {
         for(BattleUnit target : (Array<BattleUnit>)targets) {
            target.removeBuff(target.getBuffOfType(EnergyBlockedBuff.class));
            ProjectileSpawner.launchProjectile(this.owner, target.getPosition(), BaseProjectileEffect.NOOP, AttackVariant.HIPSTER_HEXER_SKILL_2, this.target, null, this.damageSource);
         }
      } else if(!targets.isEmpty()) {
         ((BattleUnit)targets.first()).removeBuff(((BattleUnit)targets.first()).getBuffOfType(EnergyBlockedBuff.class));
         ProjectileSpawner.launchProjectile(this.owner, ((BattleUnit)targets.first()).getPosition(), BaseProjectileEffect.NOOP, AttackVariant.HIPSTER_HEXER_SKILL_2, this.target, null, this.damageSource);
      }

   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
