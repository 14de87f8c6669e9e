/*
 * Casts a pair of self-buffs. applyEffect gives the owner a threat buff and a damage-mitigation
 * buff, both lasting for the power cost. When a skill is chained, the owner also takes fixed
 * damage equal to its max HP times the chained skill's X stat. refreshChained prepares the shared
 * damageSource that the threat buff uses for its return hits: primary-typed, set to INACTIVE, and
 * aimed at the owner's unit group.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation2.EventState;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SNAIL_Skill1 extends CastingSkill {
   @Override
   protected final void applyEffect(String event) {
      // Both buffs run for getPowerCost() milliseconds as their duration, so the power cost sets
      // how long threat and mitigation last.
      this.owner.addBuff((new SNAIL_Skill1$SnailThreatBuff(this.owner, this)).setDuration(this.getPowerCost()), this.owner);
      this.owner.addBuff((new SNAIL_Skill1$SnailDamageMit(this.owner, this)).setDuration(this.getPowerCost()), this.owner);
      if(this.chainedSkill != null) {
         // X is used here as a raw multiplier, not through percentToFraction. For example, max HP
         // 1000 with X 0.05 gives 50 fixed damage.
         SkillBuilder selfEffect = SkillBuilder.fixedDamage(this.owner.getMaxHP() * SkillStats.getStatX(this.chainedSkill));
         // The owner is both the source and the target, so this cost lands on the caster itself.
         CombatHelper.doDamage(this.owner, this.owner, selfEffect, this);
      }

   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
      this.damageSource.setState(EventState.INACTIVE);
      this.damageSource.setSkillType(DamageType.PRIMARY);
      // The target group is taken from the owner's own unit type.
      this.damageSource.setTargetType(UnitStats.getUnitGroup(this.owner.getUnitType()));
      if(this.chainedSkill != null) {
         // Without a chained skill, whatever damage was set on damageSource before is left as it
         // is.
         this.damageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
      }

   }

   @Override
   protected final String getAnimationName() {
      return "skill1";
   }

   @Override
   public final void clearPrimaryTargeting() {
      super.clearPrimaryTargeting();
   }
}
