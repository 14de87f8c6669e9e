/*
 * Aspect-damage skill that, after the base setup, puts HippoNoSilence on its owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.AspectDamageSkill;

public class HappypotamusGearSkill
  extends AspectDamageSkill
{
  @Override
  public final void onInit()
  {
    super.onInit();
    this.owner.addBuff(new HappypotamusGearSkill$HippoNoSilence(this), this.owner);
  }
}
