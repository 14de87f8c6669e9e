/*
 * Fires one bola projectile at one of the skill's chosen targets when its tween event fires,
 * carrying the skill's bolaAction as the damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

final class PantherStalkerBolaLauncher implements aurelienribon.tweenengine.TweenCallback {

   private PantherStalkerSkill2 skill;
   private int targetIndex;


   PantherStalkerBolaLauncher(PantherStalkerSkill2 skill, int targetIndex) {
      this.skill = skill;
      this.targetIndex = targetIndex;
   }

   @Override
   public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
      // With an empty target list nothing is launched.
      if(this.skill.targets.size > 0) {
         BattleUnit bolaTarget;
         // An index past the end falls back to the last target, so with two targets an index of 3
         // aims at index 1.
         if(this.skill.targets.size <= this.targetIndex) {
            bolaTarget = (BattleUnit)this.skill.targets.get(this.skill.targets.size - 1);
         } else {
            bolaTarget = (BattleUnit)this.skill.targets.get(this.targetIndex);
         }

         ProjectileSpawner.launchProjectile(this.skill.owner, null, BaseProjectileEffect.NOOP, AttackVariant.PANTHER_STALKER_BOLA, bolaTarget, null, this.skill.bolaAction);
      }

   }
}
