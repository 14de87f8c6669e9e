/*
 * Casts one damaging projectile at a single selected unit: clearPrimaryTargeting shapes how that
 * unit is chosen, and applyEffect fires the projectile toward it carrying the skill's damageSource
 * and element, whatever event string the cast passes.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class AoeDamageSkill extends CastingSkill {

   /**
    * Excludes the caster, keeps only units in bounds, picks with ascendingScore and marks the
    * profile aggressive.
    */
   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.setExcludeSelf(true);
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
      this.primaryProfile.setAggressive(true);
   }

   @Override
   protected final void applyEffect(String event) {
      ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, this.getSkillElement(), this.target, null, this.damageSource);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
