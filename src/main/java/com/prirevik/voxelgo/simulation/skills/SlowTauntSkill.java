/*
 * Basic attack whose damageSource gets two extra hit listeners once the parent setup has run.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.SkillBuffCopyEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class SlowTauntSkill extends BasicAttackSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      // Each hit applies a slow scaled by skill level, then a knockback sized by
      // getPushDistance().
      SimpleDurationBuff buff = new Slow().setIntensity((float)this.getActiveLevel()).setDuration(this.getBuffDuration());
      // Registered before the knockback listener.
      this.damageSource.addListener(new SkillBuffCopyEffect(buff, this));
      this.damageSource.addListener(new KnockbackEffect(this.getPushDistance()));
   }
}
