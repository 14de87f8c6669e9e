package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

/**
 * Heal over time whose combat-done hook (like the guardian's status) also removes this same object
 * from the guardian's unit.
 */
public class ShiningGuardianGreen$ShiningGuardianHeal extends SimpleHealOverTime {
   private ShiningGuardianGreen guardian;

   public ShiningGuardianGreen$ShiningGuardianHeal(ShiningGuardianGreen guardian, SkillBuilder healSource) {
      this.guardian = guardian;
      this.setAttacker(healSource);
   }

   @Override
   public final void onCombatDone(GameEntity owner) {
      super.onCombatDone(owner);
      // Removed from the caster's unit, not only the owner passed in.
      this.guardian.owner.removeBuff(this);
   }
}
