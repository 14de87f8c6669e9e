/*
 * Post-hit listener on PirateSkill1's splash damage source that slows each unit the splash hits.
 * Both slow factors are 1 minus the skill's Y stat as a fraction, and the duration is the skill's
 * power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class PirateSkill1SlowHit implements HitListener {

  /**
   * skill owner
   */
  private PirateSkill1 owner;

  /**
   * @param owner is the skill owner
   */
  PirateSkill1SlowHit(PirateSkill1 owner) {
    this.owner = owner;
  }

  @Override
  public void onHit(GameEntity actor, GameEntity target, AttackContext context) {
    // slow enemies based on skill Y
    Slow slow = new Slow(1 - SkillInstance.percentToFraction(SkillStats.getStatY(this.owner)), 1 - SkillInstance.percentToFraction(SkillStats.getStatY(this.owner)));
    // A new Slow is built on every hit, so each splashed unit receives its own buff instance.
    slow.setDuration(this.owner.getPowerCost());
    target.addBuff(slow, this.owner.owner);
  }
}
