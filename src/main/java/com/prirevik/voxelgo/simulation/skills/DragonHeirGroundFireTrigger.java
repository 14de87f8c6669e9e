package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Projectile effect for the dragon heir fireball that spawns a ground fire on the ground where the projectile lands.
 */
final class DragonHeirGroundFireTrigger extends BaseProjectileEffect {

  /**
   * skill
   */
  private DragonHeirFireballSkill skill;

  /**
   * @param skill is the skill
   */
  DragonHeirGroundFireTrigger(DragonHeirFireballSkill skill) { this.skill = skill; }

  @Override
  public boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 damagePosition) {
    // Spawns the ground fire only when the base effect reports a collision, and still returns that
    // same result.
    boolean collided = super.canCollide(projectile, source, target, damagePosition);

    if (collided) {
      Vector3 position = GdxPools.obtainVector3().set(projectile.getPosition());
      // Sets y to 0 so the fire sits on the ground below the impact point.
      position.y = 0;

      SceneObject groundFireEffect = ProjectileSpawner.createProjectileAtPoint(this.skill.owner, position,
          AttackVariant.DRAGON_HEIR_GROUND_FIRE);

      // The pooled vector is freed after the spawn call, which has already used it.
      GdxPools.freeVector3(position);

      // attach the periodic ground fire damage
      groundFireEffect.addAction(SimulationFactory.createSkillAction(this.skill, this.skill.shieldTrigger, groundFireEffect));
    }

    return collided;
  }
}
