/*
 * Tween callback that, when fired, spawns a projectile from the skill owner at the stored target,
 * using the skill's element and damage source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class OldAlchemistSkill1Callback implements TweenCallback {

   private OldAlchemistSkill1 skill;
   private BattleUnit target;


   OldAlchemistSkill1Callback(OldAlchemistSkill1 skill, BattleUnit target) {
      this.skill = skill;
      this.target = target;
   }

   @Override
   public final void onEvent(int value, BaseTween<?> source) {
      // The event type in value is not checked, so every event the tween delivers spawns a
      // projectile.
      ProjectileSpawner.createProjectileAtTarget(this.skill.owner, this.target, this.skill.getSkillElement(), this.skill.damageSource);
   }
}
