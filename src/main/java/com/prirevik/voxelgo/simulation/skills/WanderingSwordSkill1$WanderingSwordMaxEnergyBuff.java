/*
 * Interval buff on the Wandering Sword owner that drives the execute threshold. Most of its
 * behavior depends on the owner's energy being above healthFraction * 100, which is 90 with the
 * default of 0.9. Each update refreshes the enemies' execute marks and, while energy stays above
 * that line, spawns petals every 500 units of delta. Each in-arena tick raises executeThreshold
 * toward its cap, incoming damage is cut by stat X, and a drop in energy below the line resets the
 * threshold to its base value.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IEnergyAwareStatus;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WanderingSwordSkill1$WanderingSwordMaxEnergyBuff extends SimpleIntervalBuff
implements IBuff, IDeathAwareBuff, IEnergyAwareStatus, IModifyTakenDamageStage2, IUpdateAwareBuff, LabeledBuff {

   private WanderingSwordSkill1 skill;
   /**
    * Counts down by delta. Starting at 50 means the first particles appear after 50 units of delta
    * rather than after 500.
    */
   private float energyTimer = 50;

   protected WanderingSwordSkill1$WanderingSwordMaxEnergyBuff(WanderingSwordSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public void onUpdate(GameEntity owner, long delta) {
      super.onUpdate(owner, delta);
      // refresh execute targets
      skill.refreshExecuteTargets();
      // spawn the particles
      if (skill.owner.getEnergy() > skill.healthFraction * 100.0F) {
         energyTimer -= delta;
         if (energyTimer <= 0) {
            // Adding 500 instead of assigning it keeps any overshoot. For example, a timer of 50
            // with a delta of 70 goes to -20 and then to 480.
            energyTimer += 500; // wait this long until we spawn the particles again
            EventBus.send(EffectFactory.createTimingState(skill.owner, ParticleEffect2.TurtleSamurai_skill2_cherry_blossom, 450L, false, false, 1f));
         }
      }
   }

   @Override
   protected void onTick(GameEntity targetHost) {
      // The threshold does not grow while the owner stands outside the arena.
      if (!AiDispatcher.isInArena(skill.owner.getPosition())) {
         return;
      }
      // threshold increase
      if (skill.owner.getEnergy() > skill.healthFraction * 100.0F && skill.executeThreshold < skill.maxExecuteThreshold) {
         skill.executeThreshold += skill.thresholdStep;
      }
   }

   @Override
   public float modifyDamage(GameEntity damageDealer, GameEntity target, float damage, AttackContext damageContext, SkillInstance source) {
      if (skill.owner.getEnergy() > skill.healthFraction * 100.0F) {
         // For example, damage 300 with stat X 40 and a chained stat X of 20 returns 240. Without
         // a chained skill only the first stat X is subtracted.
         return damage - (SkillStats.getStatX(skill) + (skill.chainedSkill != null ? SkillStats.getStatX(skill.chainedSkill) : 0));
      }
      return damage;
   }

   @Override
   public void onDeath(GameEntity owner, boolean wasAtEndOfTick) {
      // refreshExecuteTargets returns at once if the owner is no longer alive.
      skill.refreshExecuteTargets();
   }

   @Override
   public boolean blocksEnergyChange(GameEntity receiver, GameEntity modifier, float amount, SkillInstance source, boolean isShareEnergy) {
      // if the energy falls below the desired threshold, reset the execute threshold to the base value
      if (receiver != skill.owner && amount < 0) {
         if (skill.owner.getEnergy() + amount < skill.healthFraction * 100.0F) {
            skill.executeThreshold = skill.baseExecuteThreshold;
         }
      }
      // Always returns false, so this buff never blocks an energy change.
      return false;
   }

   @Override
   public String getLabel() {
      // The label carries the current execute threshold so it can be read off the buff list.
      return this.getClass().getSimpleName() + " [Execute Threshold: " + skill.executeThreshold + "] ";
   }
}
