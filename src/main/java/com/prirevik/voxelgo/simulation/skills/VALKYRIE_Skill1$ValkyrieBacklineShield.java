/*
 * A shield that pays its owner the chained skill's Z energy when it ends early, either when broken
 * or when removed while still unbroken and unexpired. Both paths skip the grant when no chained
 * skill is set and while the world has pending work.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SimulationWorld;

public class VALKYRIE_Skill1$ValkyrieBacklineShield extends SimpleShieldBuff implements IRemoveAwareBuff {
   private VALKYRIE_Skill1 skill;

   public VALKYRIE_Skill1$ValkyrieBacklineShield(VALKYRIE_Skill1 skill, int slot) {
      super(slot);
      this.skill = skill;
   }

   @Override
   public final void breakShield() {
      super.breakShield();
      if (this.skill.chainedSkill != null) {
         // The owner's owner is cast to SimulationWorld to read hasPending.
         if (!((SimulationWorld) this.getOwner().getOwner()).hasPending) {
            CombatHelper.tryAddEnergy(this.getOwner(), this.getOwner(), SkillStats.getStatZ(this.skill.chainedSkill), false, false, false, this.shieldSource);
         }

      }
   }

   @Override
   public final void onRemove(GameEntity target) {
      // The shieldBroken check stops a second grant after breakShield has already paid. The
      // expired check leaves natural expiry unpaid.
      if (!this.shieldBroken && this.skill.chainedSkill != null && !this.expired && !((SimulationWorld) this.getOwner().getOwner()).hasPending) {
         CombatHelper.tryAddEnergy(this.getOwner(), this.getOwner(), SkillStats.getStatZ(this.skill.chainedSkill), false, false, false, this.shieldSource);
      }

   }
}
