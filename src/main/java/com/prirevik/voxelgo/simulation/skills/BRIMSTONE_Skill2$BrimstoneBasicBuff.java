/*
 * A labeled status with no behavior of its own, keeping a reference to the Brimstone skill that
 * created it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;

public class BRIMSTONE_Skill2$BrimstoneBasicBuff extends BaseStatus {
   private BRIMSTONE_Skill2 skill;

   public BRIMSTONE_Skill2$BrimstoneBasicBuff(BRIMSTONE_Skill2 skill) {
      this.skill = skill;
   }

   @Override
   public final String getLabel() {
      return "Brimstone Attack Boost";
   }
}
