/*
 * Casting skill that launches one projectile at the picked target. Targeting accepts only own-side
 * units that pass the damaged predicate, excludes the caster, and prefers the highest health
 * ratio. onInit builds a SkillBuilder from this skill's PRIMARY stats and a projectile effect
 * whose range is getMinRange() and whose filter is ownSide. applyEffect hands both, with the skill
 * element and target, to ProjectileSpawner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

/**
 * Heals a damaged unit that passes ownSide, preferring the highest health ratio, by launching
 * a projectile.
 */
public class BasicAttackSkill extends CastingSkill {

   /**
    * Created once in onInit from this skill's PRIMARY stats and passed as the last argument of
    * every launch.
    */
   private SkillBuilder attackSelector;
   /**
    * Projectile effect limited to getMinRange() and own-side units, shared by every projectile
    * this skill launches.
    */
   private BaseProjectileEffect hitListener;


   @Override
   protected final void onInit() {
      this.attackSelector = SkillBuilder.create(this, DamageType.PRIMARY);
      this.hitListener = (new BaseProjectileEffect()).setRange(this.getMinRange()).setTargetFilter(TargetSelector.ownSide);
      // Both fields are assigned before the parent setup runs.
      super.onInit();
   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.ownSide);
      this.primaryProfile.addFilter(TargetPredicates.damaged);
      this.primaryProfile.setPicker(SortOrders.highestHealthRatio);
      this.primaryProfile.setExcludeSelf(true);
   }

   @Override
   protected final void applyEffect(String event) {
      // The two null arguments leave a start position and one other value unset for the spawner.
      ProjectileSpawner.launchProjectile(this.owner, null, this.hitListener, this.getSkillElement(), this.target, null, this.attackSelector);
   }

   @Override
   protected final String getAnimationName() {
      return AnimationState.attack.name();
   }
}
