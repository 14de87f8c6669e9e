/*
 * A heal-over-time status that, on each tick, heals its target from itself with a fixed-amount
 * SkillBuilder supplied by the casting skill. Reapplying it while one is active refreshes the
 * existing heal instead of stacking a second one, and the existing heal takes the newcomer's
 * duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SABER_TOOTH_Skill1$SaberToothHeal extends SimpleHealOverTime {
   private SABER_TOOTH_Skill1 skill;
   public SkillBuilder amount;

   public SABER_TOOTH_Skill1$SaberToothHeal(SABER_TOOTH_Skill1 skill, SkillBuilder amount) {
      this.skill = skill;
      this.amount = amount;
   }

   @Override
   protected final void onTick(GameEntity target) {
      // The target is both healer and healed, and the skill is passed as the heal source.
      CombatHelper.healFromSource(target, target, this.amount, this.skill);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
      // The match is by class only, so an instance made by any skill counts as the same buff.
      return other instanceof SABER_TOOTH_Skill1$SaberToothHeal;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity target) {
      if (other instanceof SABER_TOOTH_Skill1$SaberToothHeal) {
         // Re-applying takes over the new heal's duration.
         this.setDurationMillis(((SABER_TOOTH_Skill1$SaberToothHeal)other).getDurationMillis());
         return BuffResult2.REFRESHED;
      } else {
         // Buffs of other kinds fall back to the base stacking rule.
         return super.getStackRule(other, target);
      }
   }

   @Override
   public final String getLabel() {
      return "Saber Tooth Heal";
   }
}
