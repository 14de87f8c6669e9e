package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

/**
 * Keeps targets on one side of an x threshold, and the side flips with the owner's inactive state.
 */
final class DragonHeirTargetFilter implements TargetFilter {

  /**
   * skill owner
   */
  private DragonHeirSkill0 owner;

  /**
   * x position threshold
   */
  private float            threshold;

  /**
   * @param owner is the skill owner
   * @param threshold is the x position threshold
   */
  DragonHeirTargetFilter(DragonHeirSkill0 owner, float threshold) {
    this.owner      = owner;
    this.threshold  = threshold;
  }

  @Override
  public boolean matches(GameEntity source, BattleUnit target) {
    // Inactive owners match x at or below the threshold, active owners at or above; the threshold
    // value itself matches in both cases.
    if (this.owner.owner.isInactive()) {
      return target.getPosition().x <= this.threshold;
    } else {
      return target.getPosition().x >= this.threshold;
    }
  }
}
