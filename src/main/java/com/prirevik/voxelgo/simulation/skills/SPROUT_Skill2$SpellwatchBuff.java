/*
 * Per-enemy charge counter that counts down on qualifying skill activations. When the charges run
 * out it silences and energy-blocks its holder, sets a bonus on the spellwatch damage and, if the
 * skill has a target, hits the holder. Stats and the shared spellwatchDamage builder come from the
 * SPROUT_Skill2 that created it, so that builder keeps whatever bonus the last trigger wrote.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SPROUT_Skill2$SpellwatchBuff implements ISkillActivationAwareBuff {
   private SPROUT_Skill2 skill;
   /**
    * Starts at stat W truncated to an int and is refilled to the same value on each trigger, so
    * with W = 3 every third counted activation fires.
    */
   private int charges;
   private BattleUnit holder;

   public SPROUT_Skill2$SpellwatchBuff(SPROUT_Skill2 skill, BattleUnit holder) {
      this.skill = skill;
      this.charges = (int)SkillStats.getStatW(skill);
      this.holder = holder;
   }

   @Override
   public final boolean onSkillActivation(BattleUnit unit, SkillInstance activated) {
      // Counts only when the activated skill is the one its own unit reports from findReadySkill;
      // any other activation leaves the charges unchanged.
      if(activated.getOwnerUnit().findReadySkill() == activated) {
         --this.charges;
         if(this.charges <= 0) {
            this.charges = (int)SkillStats.getStatW(this.skill);
            this.holder.addBuff((new SilenceDebuff()).setDuration(this.skill.getEffectDuration()), this.skill.owner);
            this.holder.addBuff((new EnergyBlockedBuff()).setDuration(this.skill.getEffectDuration()), this.skill.owner);
            // Base bonus is the holder's max HP times the Z fraction, e.g. 2000 HP at a Z fraction
            // of 0.05 gives 100.
            this.skill.spellwatchDamage.setFlatBonus(this.holder.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)));
            if(this.skill.chainedSkill != null) {
               if(this.skill.target != null) {
                  // With a chain and a target, this replaces the bonus set above with chained Y
                  // plus the skill's current target's max HP, not the holder's, times the Z
                  // fraction.
                  this.skill.spellwatchDamage.setFlatBonus(SkillStats.getStatY(this.skill.chainedSkill) + this.skill.target.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)));
               }

               // Heal amount is the owner's attack damage scaled by the chained W fraction,
               // wrapped in a fixed-damage builder.
               SkillBuilder heal = SkillBuilder.fixedDamage(SkillInstance.percentToFraction(SkillStats.getStatW(this.skill.chainedSkill)) * this.skill.owner.getStat(com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE));
               CombatHelper.heal(this.skill.owner, this.skill.owner, heal.createAttack(), this.skill);
               CombatHelper.tryAddEnergy(this.skill.owner, this.skill.owner, SkillStats.getStatZ(this.skill.chainedSkill), true, true, true, this.skill.chainedSkill);
            }

            // Without a target the silence, energy block and reset still happen, but no damage or
            // impact effect.
            if(this.skill.target != null) {
               CombatHelper.doDamage(this.skill.owner, this.skill.spellwatchDamage, this.holder);
               EventBus.send(EffectFactory.createTargetConfig(this.holder, ParticleEffect2.LeafBaby_Skill2_PassiveImpact));
            }
         }
      }

      // Returns false on every path, including when the trigger fired.
      return false;
   }

   @Override
   public final String getLabel() {
      return "Spellwatch Buff";
   }

   @Override
   public final boolean isBlocking() {
      return false;
   }
}
