/*
 * Casting skill that launches one projectile per selected target, each carrying a damage source
 * whose post-hit listener curses the unit it hits. Targeting prefers the highest-health in-bounds
 * unit that is not yet cursed. When a chained skill is set, refreshChained rebuilds the damage
 * source from the chained skill's secondary damage with the ally-hit listener and removes the
 * picker. With no targets it fires a single projectile at the primary target.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Fires projectiles that curse their targets.
 */
public class CursedSkill extends CastingSkill {

  @Override
  protected void onInit() {
    super.onInit();

    // This is assigned after super.onInit, so the primary source with the start-hit curse listener
    // is the one used unless refreshChained replaces it.
    this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY)
        .addPostListener(new CursedSkillStartHit(this));
  }

  @Override
  protected void clearPrimaryTargeting() {
    // prefer the highest health target that is not cursed yet
    this.primaryProfile.finish(true);
    this.primaryProfile.setExcludeSelf(true);
    this.primaryProfile.addFilter(TargetSelector.inBounds);
    this.primaryProfile.addFilter(BuffTargetFilter.lacksBuff(Cursed.class).setInUse(false));
    this.primaryProfile.setPicker(SortOrders.highestHealth);
  }

  @Override
  public void refreshChained() {
    // when chained, the curse damage comes from the chained skill
    if (this.chainedSkill != null) {
      this.damageSource = SkillBuilder.create(this.chainedSkill, DamageType.SECONDARY)
          .addPostListener(new CursedSkillAllyHit(this));
      this.primaryProfile.setEnabled(true);
      // Clearing the picker leaves the filters as the only criteria and drops the highest-health
      // preference.
      this.primaryProfile.setPicker((TargetPicker) null);
    }
  }

  @Override
  protected void applyEffect(String animationEvent) {

    // Every target gets its own projectile. All of them share one damage source, so each hit runs
    // the same curse listener.
    if (this.targets.size > 0) {
      for (int i = 0; i < this.targets.size; i++) {
        ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP,
            this.getSkillElement(), targets.get(i), null, damageSource);
      }
    }
    // with no targets found, fire at the primary target instead
    else {
      ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP,
          this.getSkillElement(), target, null, damageSource);
    }

  }

  @Override
  protected String getAnimationName() {
    return "skill2";
  }

}
