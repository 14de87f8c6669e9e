/*
 * Visual marker that the aura's onTick adds to each enemy it hits and removes from units it no
 * longer reaches. It shows the target-burst particle at the hit-position bone, carries a label and
 * reports itself non-blocking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class HOLLOW_KING_Skill2$HollowVFX
  implements IHasVFX
{
  private HOLLOW_KING_Skill2 skill;
  
  public HOLLOW_KING_Skill2$HollowVFX(HOLLOW_KING_Skill2 skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final ParticleEffect2 getVfx()
  {
    return ParticleEffect2.HollowKing_Skill2_TargetBursts;
  }
  
  @Override
  public final HitLocation getHitLocation()
  {
    return HitLocation.HIT_POS_BONE;
  }
  
  @Override
  public final String getLabel()
  {
    return "Hollow King Aura VFX";
  }
  
  @Override
  public final boolean isBlocking()
  {
    return false;
  }
}
