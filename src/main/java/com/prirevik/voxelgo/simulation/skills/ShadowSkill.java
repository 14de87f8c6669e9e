package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.ConeFilter;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Shoots dark magic projectiles at each target, knocking back and slowing them.
 */
public class ShadowSkill extends CastingSkill {
  
  /**
   * Knockback, the skill's misc range as its distance, is added before the slow listener, so on
   * each hit the knockback runs before the slow.
   */
  @Override
  protected void onInit() {
    super.onInit();
    this.damageSource.addPostListener(new KnockbackEffect(this.getThreshold()).disableContext(false));
    this.damageSource.addPostListener(new ShadowSkillHit(this));
  }
  
  @Override
  protected void clearPrimaryTargeting() {
    // The cone filter's angle is skill Y; the cone is not inverted, so it selects units inside the
    // cone.
    this.primaryProfile.finish(true);
    this.primaryProfile.addFilter(TargetSelector.inBounds);
    this.primaryProfile.addFilter(ConeFilter.ofAngle(SkillStats.getStatY(this)).setInUse(false));
    this.primaryProfile.setEnabled(true);
  }
  
  @Override
  protected void applyEffect(String animationEvent) {
    // One projectile per selected target. With no targets, nothing fires.
    for (int i = 0; i < this.targets.size; i++) {
      ProjectileSpawner.launchProjectile(
        owner, null, BaseProjectileEffect.NOOP,
          AttackVariant.SHADOW, targets.get(i), null, damageSource
      );
    }
  }
  
  @Override
  protected String getAnimationName() {
    return "skill1";
  }
  
}
