/*
 * Tween callback run when a dragon heir melee sequence finishes. It sends the skill's owning unit
 * moving forward through the AI dispatcher, then removes its ethereal flying buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

final class DragonHeirMeleeEndHit implements aurelienribon.tweenengine.TweenCallback {

  /**
   * dragon heir melee status object
   */
  private DragonHeirSkill0.DragonHeirMeleeStatus status;

  /**
   * @param status is the dragon heir melee status object
   */
  DragonHeirMeleeEndHit(DragonHeirSkill0.DragonHeirMeleeStatus status) {
    this.status = status;
  }

  @Override
  public void onEvent(int event, aurelienribon.tweenengine.BaseTween<?> source) {
    // The unit is reached through the status object's skill, so that status must still hold its
    // owner when this fires.
    AiDispatcher.moveForward((GameEntity) this.status.owner.owner);
    this.status.owner.owner.removeBuffsOfType(DragonHeirSkill0.DragonHeirFlyEthereal.class);
  }
}
