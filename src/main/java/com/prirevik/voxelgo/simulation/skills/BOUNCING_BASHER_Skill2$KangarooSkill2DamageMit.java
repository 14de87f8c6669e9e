/*
 * Damage reduction on Bouncing Basher's owner that scales with how many tracked debuffs the owner
 * holds. It reads the count kept by the self-debuff check buff, which therefore must be on the
 * same unit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BOUNCING_BASHER_Skill2$KangarooSkill2DamageMit extends SimpleDamageMitigation {
   private BOUNCING_BASHER_Skill2 skill;

   public BOUNCING_BASHER_Skill2$KangarooSkill2DamageMit(BOUNCING_BASHER_Skill2 skill) {
      this.skill = skill;
      this.mitigationAmount = SkillInstance.percentToFraction(SkillStats.getStatY(skill));
   }

   // Each tracked debuff on the holder takes off another share of the incoming damage.
   @Override
   public final float modifyDamage(GameEntity victim, GameEntity attacker, float damage, AttackContext attack, SkillInstance sourceSkill) {
      // With 100 damage, two debuffs and a fraction of 0.1 from Y, the result is 100 - 2 * 0.1 *
      // 100 = 80. Zero or negative damage passes through unchanged.
      return damage > 0.0F ? damage - this.getOwner().getBuffOfType(BOUNCING_BASHER_Skill2$KangarooSkill2SelfDebuffCheck.class).debuffCount * (SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)) * damage) : damage;
   }

   @Override
   public final String getLabel() {
      return "Damage Mit stacks: " + this.getOwner().getBuffOfType(BOUNCING_BASHER_Skill2$KangarooSkill2SelfDebuffCheck.class).debuffCount;
   }
}
