/*
 * Tracks stacks for Bone Baron's second skill and ties its ally buffs to the owner's health.
 * advanceStack raises the count and sends the ally buffs again, scaled by that count. onUpdate
 * removes them from the owner's whole side when HP falls to the threshold and restores them when
 * it rises above. The active flag records which of the two was done last.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BONE_BARRON_Skill2$BoneBaronHPTracker extends SimpleDurationBuff {
   private int stackCount;
   private BONE_BARRON_Skill2 skill;
   private boolean active = true;

   public BONE_BARRON_Skill2$BoneBaronHPTracker(BONE_BARRON_Skill2 skill) {
      this.skill = skill;
   }

   public final void advanceStack() {
      ++this.stackCount;
      if (this.skill.chainedSkill != null) {
         this.skill.refreshChained();
      }

      // This runs after refreshChained, whose base values it then overwrites. The multiplier is
      // stackCount + 1, so after two advances a Y of 10 gives allies 30 attack damage.
      if (this.isHpAboveThreshold()) {
         this.skill.applyAllyBuffs((this.stackCount + 1) * SkillStats.getStatY(this.skill), (this.stackCount + 1) * SkillStats.getStatZ(this.skill));
      }

   }

   // The ally buffs only hold while the owner's HP stays above the skill's percentage of max HP.
   private boolean isHpAboveThreshold() {
      return this.skill.owner.getHealth() > this.skill.owner.getMaxHP() * SkillInstance.percentToFraction(SkillStats.getStatW(this.skill));
   }

   @Override
   public final void onUpdate(GameEntity entity, long time) {
      super.onUpdate(entity, time);
      // The flag makes each threshold crossing act once instead of on every tick; HP exactly at
      // the threshold counts as below.
      if (!this.isHpAboveThreshold() && this.active) {
         int i = 0;
         this.active = false;
         Array allies = TargetSelector.findOwnSide(this.skill.owner);

         for(; i < allies.size; ++i) {
            ((BattleUnit)allies.get(i)).removeBuffsOfType(BONE_BARRON_Skill2$BoneBaronAllyBuff.class);
         }

         TargetSelector.freeArray(allies);
      } else if (this.isHpAboveThreshold() && !this.active) {
         this.active = true;
         this.skill.applyAllyBuffs((this.stackCount + 1) * SkillStats.getStatY(this.skill), (this.stackCount + 1) * SkillStats.getStatZ(this.skill));
      }

   }
}
