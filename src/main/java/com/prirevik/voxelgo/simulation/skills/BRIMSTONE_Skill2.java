/*
 * Brimstone's second skill adds a new attack-boost status to its owner each time refreshChained
 * runs, after the parent's setup.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class BRIMSTONE_Skill2 extends TimedSkill {
   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.owner.addBuff(new BRIMSTONE_Skill2$BrimstoneBasicBuff(this), this.owner);
   }
}
