/*
 * A debuff that reacts to each hit its carrier takes, in the first taken-damage stage. On pinned,
 * non-disabled hits it strikes the attacker back with the skill's weakness builder and raises the
 * damage by the X stat. With a chained skill it may also call tryAddEnergy with -Y for the
 * attacker and +Y for the target, and add the chained X. It resets the carrier's threat to 100 on
 * every update, and a repeat application counts as the same buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IInvincible;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.common.RampageSkill$RampageBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff extends SimpleDurationBuff implements IDebuff, IModifyTakenDamageStage1 {
   private VikingShieldmaidenSkill1 skill;

   public VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff(VikingShieldmaidenSkill1 skill) {
      this.skill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity target, float amount, AttackContext context, SkillInstance source) {
      if (context.isPinned() && !context.isDisabled()) {
         // The counter hit goes from the skill owner to the attacker and fires on every qualifying
         // hit, with or without a chained skill.
         CombatHelper.doDamage(this.skill.getOwnerUnit(), attacker, this.skill.getWeaknessTracker(), this.skill);
         float fixedBonus = SkillStats.getStatX(this.skill);
         // The amount + X > 0 test runs before the chained X is added. Blind on the skill owner,
         // or invincibility or SparkyDodge on the target, skips both the energy swap and the
         // chained bonus.
         if (this.skill.chainedSkill != null && !context.isReverse() && amount + fixedBonus > 0.0F && !this.skill.owner.hasBuffOfType(BlindBuff.class) && !target.hasBuffOfType(IInvincible.class) && !target.hasBuffOfType(SPARKY_Skill1$SparkyDodge.class)) {
            float multiplier = SkillStats.getStatY(this.skill.chainedSkill);
            // Rampage on the target blocks only the energy swap; the chained X is still added.
            if (!target.hasBuffOfType(RampageSkill$RampageBuff.class) && !target.hasBuffOfType(IInvincible.class)) {
               CombatHelper.tryAddEnergy(attacker, target, -multiplier, false, false, false, this.skill.chainedSkill);
               CombatHelper.tryAddEnergy(target, attacker, multiplier, false, false, false, this.skill.chainedSkill);
            }

            fixedBonus += SkillStats.getStatX(this.skill.chainedSkill);
         }

         // Example: 100 damage with X = 20 and a chained X of 10 returns 130. A hit that is not
         // pinned, or is disabled, stays at 100.
         amount += fixedBonus;
      }

      return amount;
   }

   @Override
   public final void onUpdate(GameEntity target, long delta) {
      super.onUpdate(target, delta);
      target.setThreat(100.0F);
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
      return other instanceof VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity target) {
      return BuffResult2.REPLACE;
   }

   @Override
   protected final int getStackAction(LabeledBuff other, GameEntity target) {
      return BuffKind.REFRESH;
   }

   @Override
   public final void onTransfer(BuffTarget newTarget) {
   }
}
