/*
 * Implements a projectile skill whose channel is timed by the same class acting as a buff.
 * applyEffect fires a projectile, starts a looping animation flag and puts a fresh instance on the
 * owner, replacing any earlier one. That instance counts remainingTime down by each update's
 * delta. When the time runs out, it clears the holder's actions, plays the end animation once and
 * removes itself. Hit and end listeners are attached in refreshChained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class MAGPIE_MAGE_Skill2 extends CastingSkill implements IUpdateAwareBuff {
   SkillBuilder watcher;
   /**
    * Countdown for the buff role, in the same units as the update delta; it starts at 2000.
    */
   private float remainingTime = 2000.0F;

   @Override
   protected final void applyEffect(String event) {
      ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.MAGPIE_MAGE_SKILL_2, this.damageSource);
      // The looping flag stays queued until onUpdate clears the holder's actions when the
      // countdown expires.
      this.owner.addAction(SimulationFactory.createStringFlagEffect(this.owner, "skill2_loop", Integer.MAX_VALUE, true).setSpeed(this.getAnimationDelay()));
      this.remainingTime = 2000.0F;
      if(this.owner.hasBuffOfType(MAGPIE_MAGE_Skill2.class)) {
         LabeledBuff existing = this.owner.getBuffOfType(MAGPIE_MAGE_Skill2.class);
         this.owner.removeBuff(existing);
      }

      // Removing before adding leaves one instance on the owner, so a recast restarts the
      // countdown from 2000 instead of running two timers.
      this.owner.addBuff(new MAGPIE_MAGE_Skill2(), this.owner);
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(RankingOrders.ascendingRank);
   }

   @Override
   public final String getLabel() {
      return "Magpie staff watcher" + this.remainingTime;
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }

   @Override
   public final void onUpdate(GameEntity holder, long delta) {
      // The remainingTime > 0 guard makes the expiry branch run only once: afterwards the value
      // stays at or below zero and later updates do nothing. With a delta of 16, 2000 reaches 0 on
      // the 125th update.
      if(this.remainingTime > 0.0F) {
         this.remainingTime -= (float)delta;
         if(this.remainingTime <= 0.0F && holder != null) {
            holder.clearActions(true);
            holder.clearQueuedActions(true);
            holder.addAction(SimulationFactory.createStringFlagEffect(holder, "skill2_end", 1, false).setSpeed(this.getAnimationDelay()));
            if(holder.hasBuffOfType(MAGPIE_MAGE_Skill2.class)) {
               LabeledBuff existing = holder.getBuffOfType(MAGPIE_MAGE_Skill2.class);
               holder.removeBuff(existing);
            }
         }
      }

   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // The watcher builder deals physical damage with a 0 multiplier and carries only the end
      // listener; the hit listener goes on the real damage source.
      this.watcher = SkillBuilder.forDamageType(DamageType.PHYSICAL, 0.0F);
      this.damageSource.addPostListener(new MagpieMageSkill2HitListener(this));
      this.watcher.addPostListener(new MagpieMageSkill2EndListener(this));
   }

   @Override
   protected final String getAnimationName() {
      return "skill2_start";
   }
}
