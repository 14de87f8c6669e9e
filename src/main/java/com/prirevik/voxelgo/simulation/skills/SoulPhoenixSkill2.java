/*
 * Casting skill that puts a heal-over-time buff on the phoenix itself.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SoulPhoenixSkill2 extends CastingSkill {
   protected SkillBuilder healDamage;

   @Override
   protected final String getAnimationName() {
      return "skill02";
   }

   @Override
   protected final void applyEffect(String trigger) {
      // The per-tick heal fraction is X on a successful hit roll and Y otherwise, and the buff
      // lasts for the skill's power cost.
      this.owner.addBuff(new SoulPhoenixSkill2$SoulPhoenixSkill2Heal(this, rollHitChance(this.owner)?SkillStats.getStatX(this):SkillStats.getStatY(this)).setDuration(this.getPowerCost()), this.owner);
   }

   @Override
   public final void refreshChained() {
      super.refreshChained();
   }
}
