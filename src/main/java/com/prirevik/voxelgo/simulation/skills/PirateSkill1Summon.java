package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

/**
 * Delayed action that PirateSkill1 queues; each instance fires one cannonball at one fixed target.
 */
final class PirateSkill1Summon implements aurelienribon.tweenengine.TweenCallback {

  /**
   * skill owner
   */
  private PirateSkill1 owner;

  /**
   * unit the cannonball is targeting
   */
  private BattleUnit target;

  /**
   * @param owner is the skill owner
   * @param target is the unit the cannonball is targeting
   */
  PirateSkill1Summon(PirateSkill1 owner, BattleUnit target) {
    this.owner    = owner;
    this.target   = target;
  }

  /**
   * Spawns at the owner's side x and a height of 250, level with the target in z, so the ball
   * travels across the field along x. The target's position is read when the action fires, not
   * when it is queued.
   */
  @Override
  public void onEvent(int index, aurelienribon.tweenengine.BaseTween<?> source) {
    // create a projectile starting at the owner's side, level with the target in z
    ProjectileSpawner.launchProjectile(this.owner.owner,
    new Vector3(this.owner.spawnOffsetX, 250f,
    this.target.getPosition().z),
    BaseProjectileEffect.NOOP, AttackVariant.DAISY_JONES_SKILL1, this.target,
    this.target.getPosition(), this.owner.damageSource);
  }
}
