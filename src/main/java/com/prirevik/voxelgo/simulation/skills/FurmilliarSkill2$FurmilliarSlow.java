package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;

public class FurmilliarSkill2$FurmilliarSlow extends Slow {
   private FurmilliarSkill2 skill;

   // slowPercent is a percentage; the slow scales speed by (1 - slowPercent / 100).
   public FurmilliarSkill2$FurmilliarSlow(FurmilliarSkill2 skill, float slowPercent) {
      // The same factor is passed for both slow values. For example, a slowPercent of 30 gives
      // 0.7.
      super(1.0F - slowPercent * 0.01F, 1.0F - slowPercent * 0.01F);
      this.skill = skill;
   }
}
