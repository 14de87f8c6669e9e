/*
 * A tween callback that, when fired, asks the projectile's link whether it collides at its current
 * position. The check uses the projectile, its parent and the target held by the spawner that
 * created this callback.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.SceneObject;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class MotherNatureProjectileHit implements TweenCallback {
   private MotherNatureProjectileSpawner parent;
   private SceneObject projectile;

   MotherNatureProjectileHit(MotherNatureProjectileSpawner parent, SceneObject projectile) {
      this.parent = parent;
      this.projectile = projectile;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      // The target is read from the parent spawner on each call rather than stored here.
      this.projectile.getLink().canCollide(this.projectile, this.projectile.getParent(), this.parent.target, this.projectile.getPosition());
   }
}
