/*
 * Implements a self-sacrificing cast. It spends a share of the owner's current health, grants the
 * owner energy, sends visual and skill events, and schedules MagnusSkillCallback through a timed
 * event. Primary targeting is configured for allies other than the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

public class MARVELOUS_MAGNUS_Skill2 extends CastingSkill {
   protected SkillBuilder bonusBuffHolder;

   @Override
   protected final void applyEffect(String event) {
      // W is a percentage of current health: at 800 health and W 5 the cost is 40, leaving 760.
      float healthCost = 0.01F * SkillStats.getStatW(this) * this.owner.getHealth();
      float remainingHealth = this.owner.getHealth() - healthCost;
      // The floor keeps the cost from taking health below 1. At 1.5 health with W 50 the remainder
      // of 0.75 is raised to 1.
      if(remainingHealth < 1.0F) {
         remainingHealth = 1.0F;
      }

      this.owner.setHealth(remainingHealth, "health cost");
      CombatHelper.tryAddEnergy(this.owner, this.owner, SkillStats.getStatZ(this), false, false, true, this);
      EventBus.send(EffectFactory.createTargetConfig(this.owner, ParticleEffect2.StageMagician_Skill2_Swrill));
      EventBus.send(EffectFactory.createTargetConfig(this.target, ParticleEffect2.StageMagician_Skill2_Swrill));
      // The skill event reports the computed cost, even when the floor made the actual loss
      // smaller.
      EventBus.send(EffectFactory.createSkillEvent(this.owner, this.owner, healthCost, this.getEffectProfile(), false, true, this));
      aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createParallel();
      sequence.push(aurelienribon.tweenengine.Tween.call(new MagnusSkillCallback(this))).delay(0.0F);
      // The timeline holds only the callback, at zero delay. It is wrapped in a timed event for
      // the owner and handed to the applyEffect overload that takes that event.
      this.applyEffect(SimulationFactory.createTimedEvent(this.owner, sequence).disableRemoveOnFinish(false));
   }

   @Override
   public final void clearPrimaryTargeting() {
      // The profile is disabled, yet it is still given the ownSide and notSelf filters and the
      // leastMissing picker.
      this.primaryProfile.setEnabled(false);
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.setPicker(SortOrders.leastMissing);
      this.primaryProfile.addFilter(TargetPredicates.notSelf);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
