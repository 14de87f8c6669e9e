package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Consumes the other tracker's mark for bonus damage and leaves this tracker's own mark
 */
class TwinTrackerSkill2$TwinTrackerMarkOnDamage extends BaseStatus implements IModifyDamageDealtStage2, ISoloStatus, IUnclearableBuff, LabeledBuff {
   private TwinTrackerSkill2 skill;

   TwinTrackerSkill2$TwinTrackerMarkOnDamage(TwinTrackerSkill2 skill) {
      this.skill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance sourceSkill) {
      // Unit type alone decides which mark this owner consumes and which one it places.
      if (this.skill.getOwnerUnit().getUnitType() == UnitType.TWIN_TRACKERS) {
         // Check if they have the blade mark
         LabeledBuff mark = defender.getBuffOfType(TwinTrackerSkill2$TwinTrackerBladeMark.class);
         if (mark != null) {
            damage += SkillStats.getStatX(this.skill);
            // Remove the mark, then apply the aspect and play VFX. The mark is removed before the
            // aspect hit and before the new mark is added, so neither the aspect hit nor a single
            // hit consumes it again.
            defender.removeBuff(mark);
            CombatHelper.doDamage(this.skill.getOwnerUnit(), defender, this.skill.getMarkDamage(), this.skill);
            EventBus.send(EffectFactory.createTimingState(defender, ParticleEffect2.BlindFighterBlade_skill2_energy_burst));
            if (this.skill.chainedSkill != null) {
               this.skill.getOwnerUnit().addBuff(new TwinTrackerSkill2$TwinEpicMarkAttack(this.skill).configure(this.skill.getOwnerUnit(), SkillStats.getStatX(this.skill.chainedSkill)), this.skill.getOwnerUnit());
            }
         }

         // Leave the bow mark for the other tracker
         defender.addBuff(TwinTrackerSkill2.bowMark, this.skill.getOwnerUnit());
      } else {
         LabeledBuff mark = defender.getBuffOfType(TwinTrackerSkill2$TwinTrackerBowMark.class);
         if (mark != null) {
            damage += SkillStats.getStatX(this.skill);
            // Remove the mark, then apply the aspect and play VFX
            defender.removeBuff(mark);
            CombatHelper.doDamage(this.skill.getOwnerUnit(), defender, this.skill.getMarkDamage(), this.skill);
            EventBus.send(EffectFactory.createTimingState(defender, ParticleEffect2.BlindFighterBlade_skill2_energy_burst));
            if (this.skill.chainedSkill != null) {
               this.skill.getOwnerUnit().addBuff(new TwinTrackerSkill2$TwinEpicMarkAttack(this.skill).configure(this.skill.getOwnerUnit(), SkillStats.getStatX(this.skill.chainedSkill)), this.skill.getOwnerUnit());
            }
         }
         defender.addBuff(TwinTrackerSkill2.bladeMark, this.skill.getOwnerUnit());
      }

      return damage;
   }
}
