/*
 * Mark placed on the unit chosen by Skill1. It shows the target-base particle at the root bone,
 * and when the marked unit dies it takes the protection buff off the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HOLLOW_KING_Skill1$ChosenOneTargetStatus
  extends BaseStatus
  implements IDeathAwareBuff, IHasVFX, LabeledBuff
{
  private HOLLOW_KING_Skill1 skill;
  
  public HOLLOW_KING_Skill1$ChosenOneTargetStatus(HOLLOW_KING_Skill1 skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final ParticleEffect2 getVfx()
  {
    return ParticleEffect2.HollowKing_Skill1_TargetBase;
  }
  
  @Override
  public final HitLocation getHitLocation()
  {
    return HitLocation.ROOT_BONE;
  }
  
  @Override
  public final void onDeath(GameEntity owner, boolean wasReal)
  {
    // The presence check keeps removeBuff from being called when no protection is active. wasReal
    // is not consulted, so any reported death of the marked unit ends the protection.
    if (this.skill.owner.hasBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class)) {
      this.skill.owner.removeBuff(this.skill.owner.getBuffOfType(HOLLOW_KING_Skill1$ChosenOneProtectionBuff.class));
    }
  }
}
