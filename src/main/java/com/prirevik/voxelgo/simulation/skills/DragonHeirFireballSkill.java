package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BuffApplier;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.SoundCallback;

/**
 * Fires three staggered fireballs at enemies; each leaves a ground fire that damages nearby units over time.
 */
public class DragonHeirFireballSkill extends CastingSkill {

  /**
   * damage source for the ground fire
   */
  SkillBuilder                     shieldTrigger;

  /**
   * projectile effect that spawns the ground fire where a fireball lands
   */
  DragonHeirGroundFireTrigger      groundFireTrigger = new DragonHeirGroundFireTrigger(this);

  /**
   * callback that launches a fireball at a target
   */
  private SoundCallback            fireballCallback;

  /**
   * The sources are built before super.onInit, so the base init sees them already in place.
   */
  @Override
  protected void onInit() {
    this.shieldTrigger = SkillBuilder.create(this, DamageType.PRIMARY).setEnabled(true);

    // A fireball hit strips timed shields first and only then applies the shield buff.
    this.damageSource = SkillBuilder.create(this, DamageType.SECONDARY).setEnabled(true);
    this.damageSource.addPostListener(new DragonHeirShieldHit(this));
    this.damageSource.addPostListener(new BuffApplier(IShieldBuff.class));

    this.fireballCallback = new DragonHeirFireballHit(this);
    super.onInit();
  }

  @Override
  protected void clearPrimaryTargeting() {
    super.clearPrimaryTargeting();
    this.primaryProfile.setPicker((TargetPicker) null);
  }

  @Override
  protected void applyEffect(String animationEvent) {
    // Target up to 3 enemies, time staggered.
    int delay = 0;

    // Caps the number of sorted targets at 3; a larger list only takes its first 3 by threat
    // order.
    int maxTargets = Math.min(this.targets.size, 3);

    // sort the targets before picking
    this.targets.sort(this.threatOrder);

    for (int i = 0; i < maxTargets; i++) {
      BattleUnit fireball = this.targets.get(i);
      this.owner.addQueuedAction(SimulationFactory.createTargetedEffect(this.owner, fireball, delay, this.fireballCallback));
      // Each fireball is 150 later than the one before: 0, 150, 300.
      delay += 150;
    }

    // With fewer than 3 targets, fill the remaining strikes with random targets.
    if (maxTargets > 0 && maxTargets < 3) {
      for (int i = 0; i < 3 - maxTargets; i++) {
        // Random refills come from the whole target list, so one target can take several
        // fireballs.
        BattleUnit fireball = this.targets.get(this.owner.getOwner().getRandom().nextInt(this.targets.size));
        this.owner.addQueuedAction(SimulationFactory.createTargetedEffect(this.owner, fireball, delay, this.fireballCallback));
        delay += 150;
      }
    }
  }

  @Override
  protected String getAnimationName() {
    return "skill1";
  }
}
