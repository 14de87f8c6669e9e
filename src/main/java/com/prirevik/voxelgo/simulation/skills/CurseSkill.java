/*
 * Basic attack whose damageSource, after parent setup, carries a SkillBuffCopyEffect with a Cursed
 * template. The template's intensity is the active level as a float and its duration is
 * getBuffDuration().
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation2.SkillBuffCopyEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class CurseSkill extends BasicAttackSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      SimpleDurationBuff buff = new Cursed().setIntensity((float)this.getActiveLevel()).setDuration(this.getBuffDuration());
      this.damageSource.addListener(new SkillBuffCopyEffect(buff, this));
   }
}
