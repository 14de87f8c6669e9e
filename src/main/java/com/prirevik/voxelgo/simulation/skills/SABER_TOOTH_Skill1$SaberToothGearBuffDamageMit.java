/*
 * A damage mitigation that scales incoming damage by one minus a fraction taken from the chained
 * skill's statZ. Damage passes unchanged when the defender has a broken-defenses debuff or the hit
 * is true damage, reversed or ended.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBrokenDefensesDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDamageMitigation;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SABER_TOOTH_Skill1$SaberToothGearBuffDamageMit extends SimpleDamageMitigation {
   private SABER_TOOTH_Skill1 skill;
   private float reduction = 1.0F;

   public SABER_TOOTH_Skill1$SaberToothGearBuffDamageMit(SABER_TOOTH_Skill1 skill) {
      this.skill = skill;
      // The fraction is fixed at construction: statZ 25 gives 0.25, replacing the 1.0 initial
      // value.
      this.reduction = SkillInstance.percentToFraction(SkillStats.getStatZ(skill.chainedSkill));
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance sourceSkill) {
      // The broken-defenses check comes first, so it overrides everything else. Example: 100
      // damage with reduction 0.25 returns 75.
      return defender.hasBuffOfType(IBrokenDefensesDebuff.class)
         ? damage
         : (context.getDamageType() == DamageType.TRUE || context.isReverse() || context.isEnded() ? damage : damage * (1.0F - this.reduction));
   }
}
