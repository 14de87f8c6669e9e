package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Haste;

/**
 * Haste subclass that only records its GirlBackHomeSkill1; that skill gives it to a target when
 * the hit-chance roll fails.
 */
public class GirlBackHomeSkill1$GirlBackHomeHasteBuff extends Haste {
   private GirlBackHomeSkill1 owner;

   public GirlBackHomeSkill1$GirlBackHomeHasteBuff(GirlBackHomeSkill1 owner) {
      this.owner = owner;
   }
}
