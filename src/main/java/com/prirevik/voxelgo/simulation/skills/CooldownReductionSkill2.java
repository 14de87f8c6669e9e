/*
 * Single-target casting skill whose damage and cooldown depend on the chained skill's stats.
 * refreshChained turns stat Y of the chained skill into a per-stack cooldown cut in milliseconds
 * and resets the stacks. Each beginCast adds one stack, up to stat Z. getCooldownDuration
 * subtracts stacks times that cut from the parent cooldown. applyEffect deals stat X of the
 * chained skill, or zero without one. The animation delay is 1.5 times the parent's.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class CooldownReductionSkill2 extends CastingSkill {

   private int baseCooldownMs;
   private int stackCount;


   @Override
   public final void refreshChained() {
      // Marked non-stackable on every refresh, whether or not a chained skill exists.
      this.damageSource.setNotStackable(true);
      if(this.chainedSkill != null) {
         // Stat Y is read as seconds. For example, 0.5 becomes 500 ms cut per stack.
         this.baseCooldownMs = (int)(1000.0F * SkillStats.getStatY(this.chainedSkill));
         this.stackCount = 0;
      } else {
         this.baseCooldownMs = 0;
         this.stackCount = 0;
      }

   }

   @Override
   protected final void clearPrimaryTargeting() {
      this.primaryProfile.addFilter(TargetSelector.inBounds);
      this.primaryProfile.setPicker(TargetingPresets.ascendingScore);
   }

   @Override
   protected final void applyEffect(String event) {
      // Zeroing first means that without a chained skill the hit deals 0, not the last value set.
      this.damageSource.setDamage(0.0F);
      if(this.chainedSkill != null) {
         this.damageSource.setDamage(SkillStats.getStatX(this.chainedSkill));
      }

      CombatHelper.doDamage(this.owner, this.damageSource, this.target);
   }

   @Override
   public final void beginCast() {
      super.beginCast();
      if(this.chainedSkill != null) {
         // Stat Z caps the stacks. With Z = 3, the fourth and later casts leave stackCount at 3.
         if(this.stackCount < SkillStats.getStatZ(this.chainedSkill)) {
            ++this.stackCount;
         }
      }

   }

   @Override
   public final long getCooldownDuration() {
      // Example: a parent cooldown of 10000 ms, 3 stacks and 500 ms per stack give 10000 − 1500 =
      // 8500 ms.
      return super.getCooldownDuration() - (long)(this.stackCount * this.baseCooldownMs);
   }

   @Override
   protected final float getAnimationDelay() {
      return 1.5F * super.getAnimationDelay();
   }

   @Override
   protected final String getAnimationName() {
      return "skill2";
   }
}
