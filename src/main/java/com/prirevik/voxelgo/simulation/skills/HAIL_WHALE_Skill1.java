/*
 * Casting skill that fires a projectile at every chosen enemy carrying the secondary damage
 * source. refreshChained registers the skill itself as a listener on that source, so onHit is
 * reached when a projectile lands. onHit then plays impact particles and applies a slow and a
 * damage-over-time that uses the primary damage source. Both buffs last for the skill's power cost
 * and take the skill's active level as their intensity.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.HailWhaleSlow;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;

public class HAIL_WHALE_Skill1 extends com.prirevik.voxelgo.simulation.skills.generic.CastingSkill implements HitListener {
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.opposingSide);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      // This listener registration is the path by which projectile hits reach onHit.
      this.secondaryDamageSource.addListener(this);
   }

   @Override
   protected final void applyEffect(String skillData) {
      for(BattleUnit target : this.targets) {
         ProjectileSpawner.createProjectileAtTarget(this.owner, target, AttackVariant.HAIL_WHALE_SKILL_1, this.secondaryDamageSource);
      }

   }

   @Override
   public final void onHit(GameEntity attacker, GameEntity defender, AttackContext attackInfo) {
      // Y is a percentage turned into a multiplier. For example, Y of 30 gives 1 - 0.3 = 0.7,
      // which is passed as both of the first two slow arguments.
      float slowPercent = 1.0F - SkillStats.getStatY(this) * 0.01F;
      EventBus.send(EffectFactory.createTargetConfig(defender, defender.getHitLocationType(), ParticleEffect2.Narwhal_Skill1_Impact));
      EventBus.send(EffectFactory.createTargetConfig(defender, ParticleEffect2.Narwhal_Skill1_ImpactSpike));
      EventBus.send(EffectFactory.createTargetConfig(defender, ParticleEffect2.Narwhal_Skill2_ImpactIcy));
      EventBus.send(EffectFactory.createTargetConfig(defender, ParticleEffect2.Narwhal_Skill1_Snowflake));
      SimpleDurationBuff slow = new HailWhaleSlow(slowPercent, slowPercent, defender, this, this.owner).setDuration(this.getPowerCost()).setIntensity((float)this.getActiveLevel());
      SimpleDOT shred = new SimpleDOT();
      shred.setDuration(this.getPowerCost());
      shred.setIntensity((float)this.getActiveLevel());
      shred.setDamageSource(this.damageSource);
      // The damage-over-time uses the primary damage source and is limited to the skill's
      // getMaxHits value.
      shred.setMaxHits(this.getMaxHits());
      // The slow and the damage-over-time are both credited to the owner as the source.
      defender.addBuff(slow, this.owner);
      defender.addBuff(shred, this.owner);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
