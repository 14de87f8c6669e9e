/*
 * One-shot buff put on back-row enemies. When its holder moves into bounds, it deals the epic
 * skill's damage to that holder. It cannot be dispelled and does not block.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOnMovedIntoBounds;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;

public class SparkyEpicSkill$SparkyEpicEntranceCheck extends SimpleDurationBuff implements IOnMovedIntoBounds {
   private SparkyEpicSkill skill;

   public SparkyEpicSkill$SparkyEpicEntranceCheck(SparkyEpicSkill skill) {
      this.skill = skill;
   }

   @Override
   public final String getLabel() {
      return "Sparky Epic Entrance Check";
   }

   @Override
   public final boolean isDispellable() {
      return false;
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }

   // Fires once: the check removes itself, then the unit takes the epic damage
   @Override
   public final void onMovedIntoBounds() {
      this.getOwner().removeBuff(this);
      // damageSource is built in refreshChained with a stun listener attached, so this hit goes
      // through that listener.
      CombatHelper.doDamage(this.skill.owner, this.skill.damageSource, this.getOwner());
   }
}
