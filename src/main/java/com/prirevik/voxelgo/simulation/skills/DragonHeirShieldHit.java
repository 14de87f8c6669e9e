/*
 * Post-hit listener on the dragon heir fireball's secondary damage source. It strips
 * duration-based simple shield buffs from the unit hit. Only the target is used here.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.AttackContext;

final class DragonHeirShieldHit implements HitListener {

  /**
   * skill owner
   */
  private DragonHeirFireballSkill owner;

  /**
   * @param owner is the skill owner
   */
  DragonHeirShieldHit(DragonHeirFireballSkill owner) {
    this.owner = owner;
  }

  @Override
  public void onHit(GameEntity actor, GameEntity target, AttackContext context) {
    CombatHelper.removeDurationBuffs(target, SimpleShieldBuff.class);
  }

}
