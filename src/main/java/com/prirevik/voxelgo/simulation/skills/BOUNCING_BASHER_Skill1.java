/*
 * Bouncing Basher's first skill: a cast that kicks the closest in-bounds target. refreshChained
 * builds the primary-type damage builder and hooks a hit handler onto the damage source.
 * applyEffect then fires a kick projectile at the current target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class BOUNCING_BASHER_Skill1 extends CastingSkill {
   protected SkillBuilder kickDamage;

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   protected final void applyEffect(String eventName) {
      // The projectile carries the damage source, whose hit listener refreshChained adds.
      ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BOUNCING_BASHER_KICK, this.damageSource);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.kickDamage = SkillBuilder.create(this, DamageType.PRIMARY);
      this.damageSource.addPostListener(new BouncingBasherHitHandler(this));
   }

   @Override
   public final void clearPrimaryTargeting() {
      // Unlike the other skills here, this sets its targeting without calling the parent: the
      // target must be in bounds, the closest one is picked, and a cast needs a target.
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
      this.primaryProfile.setRequiresTarget(true);
   }
}
