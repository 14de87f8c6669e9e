/*
 * Casting skill whose effect gives every current target a blind buff lasting the skill's power
 * cost, then damages that target through the skill's damage source. Targeting keeps in-bounds
 * units within the skill's minimum range of the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.RangeCondition;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Blinds the targets in range and damages them.
 */
public class BlindSkill extends CastingSkill {

  @Override
  protected void clearPrimaryTargeting() {
    this.primaryProfile.addFilter(TargetSelector.inBounds);
    // The range is measured from the owner object, using the minimum range rather than the normal
    // skill range.
    this.primaryProfile.addFilter(RangeCondition.ofObject(this.owner, this.getMinRange()));
  }

  @Override
  protected void applyEffect(String animationEvent) {
    for (BattleUnit enemy : this.targets) {
      enemy.addBuff(new BlindBuff().setDuration(this.getPowerCost()), this.owner);
      // Deal damage
      CombatHelper.doDamage(owner, damageSource, enemy);
    }
  }

  @Override
  protected String getAnimationName() {
    return "skill1";
  }

}
