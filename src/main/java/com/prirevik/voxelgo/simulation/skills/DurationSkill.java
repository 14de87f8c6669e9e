/*
 * Basic attack that adds a knockback to damageSource. Stat X is its first argument, and the second
 * is a duration in seconds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class DurationSkill extends BasicAttackSkill {

   @Override
   protected final void onInit() {
      super.onInit();
      float duration;
      // With no buff duration, the time comes from stat X scaled to a percent. Otherwise
      // milliseconds become seconds, e.g. 2500 → 2.5.
      if(this.getBuffDuration() == 0L) {
         duration = CombatHelper.scaleToPercent(SkillStats.getStatX(this));
      } else {
         duration = this.getBuffDuration() / 1000.0F;
      }

      this.damageSource.addListener(new KnockbackEffect(SkillStats.getStatX(this), duration));
   }
}
