/*
 * A slow status that passes its basic-attack and skill-attack multipliers straight to Slow, and
 * keeps a reference to the GeodeHedgehogSkill2 that created it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;

public class GeodeHedgehogSkill2$HedgehogSlow extends Slow {
   private GeodeHedgehogSkill2 owner;

   public GeodeHedgehogSkill2$HedgehogSlow(GeodeHedgehogSkill2 owner, float basicAttackMultiplier, float skillAttackMultiplier) {
      super(basicAttackMultiplier, skillAttackMultiplier);
      this.owner = owner;
   }
}
