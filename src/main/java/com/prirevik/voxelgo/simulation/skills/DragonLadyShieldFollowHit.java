/*
 * Tween callback that, when fired, attaches the dragon lady shield-follow particle effect to the
 * stored unit at its hit location. The effect is sent only while that unit has a model.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class DragonLadyShieldFollowHit implements aurelienribon.tweenengine.TweenCallback {

  /**
   * skill
   */
  private DragonLadySkill2 skill;

  /**
   * shield unit
   */
  private BattleUnit target;

  /**
   * @param skill is the skill
   * @param target is the battle unit
   */
  DragonLadyShieldFollowHit(DragonLadySkill2 skill, BattleUnit target) {
    this.skill = skill;
    this.target = target;
  }

  @Override
  public void onEvent(int index, aurelienribon.tweenengine.BaseTween<?> source) {
    // A unit without a model is skipped, so no effect is sent for it.
    if (this.target.getModel() != null) {
      EventBus.send(EffectFactory.createTargetConfig(this.target, "HitLocation", ParticleEffect2.DragonLady_skill2_ShieldFollow, 1F, true,
          false));
    }
  }

}
