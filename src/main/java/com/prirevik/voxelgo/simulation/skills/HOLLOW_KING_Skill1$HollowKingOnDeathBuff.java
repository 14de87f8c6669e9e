/*
 * Unclearable status added to the caster in Skill1's onInit. On a real death it sends an explosion
 * effect at the owner's position and adds a ScaleChangeStatus with factor -0.06.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.ScaleChangeStatus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HOLLOW_KING_Skill1$HollowKingOnDeathBuff
  extends BaseStatus
  implements IDeathAwareBuff, IUnclearableBuff
{
  private HOLLOW_KING_Skill1 skill;
  
  public HOLLOW_KING_Skill1$HollowKingOnDeathBuff(HOLLOW_KING_Skill1 skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final void onDeath(GameEntity owner, boolean wasReal)
  {
    // Deaths reported with wasReal false skip both the explosion and the scale change.
    if (wasReal)
    {
      EventBus.send(EffectFactory.createOffsetConfig(owner.getPosition(), ParticleEffect2.HollowKing_Death_Explosion, 2.0F, 1.0F));
      owner.addBuff(new ScaleChangeStatus().setScaleFactor(-0.06F), owner);
    }
  }
}
