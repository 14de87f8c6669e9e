/*
 * Marker added by HappypotamusGearSkill. onOtherBuffAdd answers true for any SilenceDebuff and
 * false for every other buff, while the label and the non-blocking flag are fixed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class HappypotamusGearSkill$HippoNoSilence
  implements IOtherBuffAddAwareBuff
{
  private HappypotamusGearSkill skill;
  
  public HappypotamusGearSkill$HippoNoSilence(HappypotamusGearSkill skill)
  {
    this.skill = skill;
  }
  
  @Override
  public final boolean onOtherBuffAdd(GameEntity source, GameEntity target, LabeledBuff buff)
  {
    // Subclasses of SilenceDebuff match too, since the test is instanceof.
    return buff instanceof SilenceDebuff;
  }
  
  @Override
  public final String getLabel()
  {
    return "Hippo no Silence";
  }
  
  @Override
  public final boolean isBlocking()
  {
    return false;
  }
}
