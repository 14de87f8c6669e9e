/*
 * Basic attack that, when an epic skill is chained, puts a crit-bless watcher on its owner bound
 * to that chained skill.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class SparkySkill0 extends BasicAttackSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      if(this.chainedSkill != null) {
         this.owner.addBuff((new SparkySkill0$SparkyEpicCritBlessWatcher(this.owner, this.chainedSkill, (byte) 0)).setSkill(this.chainedSkill), this.owner);
      }

   }
}
