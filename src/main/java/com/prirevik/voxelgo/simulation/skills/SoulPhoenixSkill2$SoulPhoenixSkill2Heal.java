/*
 * Interval buff that heals the phoenix by a fixed amount on each tick.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SoulPhoenixSkill2$SoulPhoenixSkill2Heal extends SimpleIntervalBuff {
   private SoulPhoenixSkill2 skill;
   private float healAmount;

   public SoulPhoenixSkill2$SoulPhoenixSkill2Heal(SoulPhoenixSkill2 skill, float healFraction) {
      this.skill = skill;
      this.healAmount = healFraction;
      // The amount is fixed when the buff is built from the owner's current max HP, for example
      // 0.05 times 2000 gives 100 per tick. It is stored on the skill, so building a new heal buff
      // changes what every active one heals.
      skill.healDamage = SkillBuilder.fixedDamage(healFraction * skill.owner.getMaxHP());
   }

   @Override
   protected final void onTick(GameEntity entity) {
      CombatHelper.healFromSource(this.skill.owner, this.skill.owner, this.skill.healDamage, this.skill);
   }
}
