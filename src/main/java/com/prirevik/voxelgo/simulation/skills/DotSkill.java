/*
 * Basic attack whose hits copy a damage-over-time buff onto the target through
 * SkillBuffCopyEffect.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation2.SkillBuffCopyEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class DotSkill extends BasicAttackSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      // The tick damage comes from a separate SkillBuilder over this skill's PRIMARY stats, marked
      // PERIODIC. It ticks every getTickInterval() for getBuffDuration(), with the active level as
      // intensity.
      SimpleDurationBuff buff = new SimpleDOT().setDamageSource(SkillBuilder.create(this, DamageType.PRIMARY).setState(EventState.PERIODIC)).setInterval(this.getTickInterval()).setDuration(this.getBuffDuration()).setIntensity((float)this.getActiveLevel());
      this.damageSource.addListener(new SkillBuffCopyEffect(buff, this));
   }
}
