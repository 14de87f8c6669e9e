/*
 * Post-hit listener used once CursedSkill is chained. It gives the unit hit a curse lasting the
 * skill's power cost, credited to the skill's owning unit and to the skill, then sends a particle
 * effect offset on that unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;

final class CursedSkillAllyHit implements HitListener {

  /**
   * skill owner
   */
  private CursedSkill owner;

  /**
   * @param owner is the skill owner
   */
  CursedSkillAllyHit(CursedSkill owner) {
    this.owner = owner;
  }

  @Override
  public void onHit(GameEntity actor, GameEntity target, AttackContext context) {
    // The duration is read from the skill on each hit, so it follows the current power cost
    // instead of the value at setup.
    target.addBuffFromSkill(new Cursed().setDuration(this.owner.getPowerCost()), this.owner.getOwnerUnit(), this.owner);

    EventBus.send(EffectFactory.createOffsetConfig(target, ParticleEffect2.DarkMagicalGirl_Skill2_Hit, -1.0f, 1f));
  }

}
