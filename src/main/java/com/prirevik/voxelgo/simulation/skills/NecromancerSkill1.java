/*
 * Channeling skill that, on each channel tick, damages the current target, heals its own caster
 * and sends a particle effect at the target. onInit makes the channel damage source non-stackable,
 * attaches an OnKillHandler to it, and builds the heal selector from this skill's PRIMARY stats.
 * Targeting excludes the caster, keeps in-bounds units, orders them by ascending score and is not
 * aggressive. Three animation names cover the start, loop and end of the channel.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.ChannelingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class NecromancerSkill1 extends ChannelingSkill {

   private SkillBuilder selector;


   @Override
   protected final void onInit() {
      super.onInit();
      // Set on the channel source, not on damageSource, because each tick deals damage through
      // channelDamageSource.
      this.channelDamageSource.setNotStackable(true);
      this.channelDamageSource.addListener(new OnKillHandler());
      // Built once and reused by every tick's heal.
      this.selector = SkillBuilder.create(this, DamageType.PRIMARY);
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setExcludeSelf(true);
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
      this.primaryProfile.setAggressive(false);
   }

   @Override
   protected final void onChannelTick() {
      // The target is read once, so the damage and the particle effect in this tick refer to the
      // same unit.
      BattleUnit currentTarget = this.target;
      CombatHelper.doDamage(this.owner, this.channelDamageSource, currentTarget);
      // The owner is both healer and healed, and the amount comes from selector, not from the
      // damage just dealt.
      CombatHelper.healFromSource(this.owner, this.owner, this.selector, this);
      EventBus.send(EffectFactory.createTargetConfig(currentTarget, "HitLocation", ParticleEffect2.Necromancer_Skill1_DOT_root));
   }

   @Override
   protected final String getEndAnimation() {
      return "skill1end";
   }

   @Override
   protected final String getStartAnimation() {
      return "skill1start";
   }

   @Override
   protected final String getLoopAnimation() {
      return "skill1loop";
   }
}
