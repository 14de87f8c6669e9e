/*
 * Post-hit listener on the cannonball's damage source. It spreads splash damage to units near the
 * struck target, plays the impact effect, and slows the target itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;

/**
 * The splash uses the skill's tracker source, whose own listener slows each unit it hits. So the
 * struck target and the splashed units all end up slowed.
 */
final class PirateSkill1Hit implements HitListener {

  /**
   * skill owner
   */
  private PirateSkill1 owner;

  /**
   * @param owner is the skill owner
   */
  PirateSkill1Hit(PirateSkill1 owner) {
    this.owner = owner;
  }

  /**
   * This gathers in-bounds enemies within the skill's minimum range of the target and removes the
   * target itself, so it is not damaged twice. It damages the rest with the splash source, then
   * slows the target. Both slow factors are 1 minus Y as a fraction. If Y is 30 and converts to
   * 0.3, both factors are 0.7.
   */
  @Override
  public void onHit(GameEntity actor, GameEntity target, AttackContext context) {
    // find units near the target
    Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(this.owner.owner, RangeCondition.ofObject(target, this.owner.getMinRange()));

    // exclude the target itself
    if (((Array) allies).contains(target, true)) {
      ((Array) allies).removeValue(target, true);
    }

    // deal splash damage to them
    CombatHelper.doDamage(this.owner.owner, this.owner.tracker, allies);

    // play the impact effect
    EventBus.send(EffectFactory.createTargetConfig(target, ParticleEffect2.Pirate_Skill1_Impact));

    // slow the target based on skill Y
    Slow slow = new Slow(1 - SkillInstance.percentToFraction(SkillStats.getStatY(this.owner)), 1 - SkillInstance.percentToFraction(SkillStats.getStatY(this.owner)));
    // The duration comes from the skill's power cost, read when the hit happens.
    slow.setDuration(this.owner.getPowerCost());
    target.addBuff(slow, this.owner.owner);
  }
}
