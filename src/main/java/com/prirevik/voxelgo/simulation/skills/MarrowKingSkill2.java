package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Fires one projectile at every unit in bounds; each hit stuns through the listener added in
 * onInit.
 */
public class MarrowKingSkill2 extends CastingSkill {

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(null);
   }

   @Override
   public final void onInit() {
      super.onInit();
      // The listener is added after super.onInit, which sets up the damage source it attaches to.
      this.damageSource.addListener(new StunOnHitListener(this));
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }

   @Override
   protected final void applyEffect(String event) {
      // One projectile per target; an empty target list launches nothing.
      for(int i = 0; i < this.targets.size; ++i) {
         ProjectileSpawner.createProjectileAtTarget(this.owner, this.targets.get(i), AttackVariant.MARROW_KING_2, this.damageSource);
      }

   }
}
