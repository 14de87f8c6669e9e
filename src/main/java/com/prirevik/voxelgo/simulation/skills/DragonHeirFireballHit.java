/*
 * Sound callback that launches a fireball projectile from the skill's owner at the given target.
 * It uses the skill's ground-fire trigger as the projectile effect and the skill's damage source,
 * so each collision also spawns a ground fire.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.util.SoundCallback;

final class DragonHeirFireballHit implements SoundCallback {

  /**
   * skill owner
   */
  private DragonHeirFireballSkill owner;

  /**
   * @param owner is the skill owner
   */
  DragonHeirFireballHit(DragonHeirFireballSkill owner) {
    this.owner = owner;
  }

  @Override
  public void onSound(GameEntity target) {
    ProjectileSpawner.launchProjectile(this.owner.owner, null, this.owner.groundFireTrigger, AttackVariant.DRAGON_HEIR_FIREBALL, target, null,
        this.owner.damageSource);
  }
}
