package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Rage;

/**
 * Rage subclass that only records its GirlBackHomeSkill1; that skill gives it to a target when the
 * hit-chance roll succeeds.
 */
public class GirlBackHomeSkill1$GirlBackHomeRageBuff extends Rage {
   private GirlBackHomeSkill1 owner;

   public GirlBackHomeSkill1$GirlBackHomeRageBuff(GirlBackHomeSkill1 owner) {
      this.owner = owner;
   }
}
