package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Deals the damage source's damage to the current target when the "skill1" animation fires.
 */
public class BasicSkill1 extends CastingSkill {
   @Override
   protected final void applyEffect(String event) {
      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }
}
