/*
 * A status that adds bonus damage from the skill's stats and the max HP of the unit it was given
 * to. It removes itself before a pinned attack is dealt.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IBonusDamageAdder;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SLOW_MOE_Skill2$SumoStewBuff extends BaseStatus implements IBonusDamageAdder, IPreDealingDamageAwareBuff {
   private SLOW_MOE_Skill2 skill;
   private GameEntity target;

   public SLOW_MOE_Skill2$SumoStewBuff(SLOW_MOE_Skill2 skill, GameEntity target) {
      this.skill = skill;
      this.target = target;
   }

   @Override
   public final float getBonusDamage() {
      // The bonus is statX plus a statZ percent of the stored target's max HP, plus the chained
      // skill's statX. For example, statX 5, statZ 10, max HP 200 and chained statX 3 give 5 + 20
      // + 3 = 28. The bonus is recomputed on each call, so it follows changes to max HP.
      float bonus = SkillStats.getStatX(this.skill) + SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)) * this.target.getMaxHP();
      if (this.skill.chainedSkill != null) {
         bonus += (float)SkillStats.getStatX(this.skill.chainedSkill);
      }

      return bonus;
   }

   @Override
   public final void onPreDealingDamage(GameEntity attacker, GameEntity defender, AttackContext context, SkillInstance sourceSkill) {
      // The type check is on the attacker, and this instance is removed from the attacker, only
      // when the context is pinned.
      if (context.isPinned() && attacker.hasBuffOfType(SLOW_MOE_Skill2$SumoStewBuff.class)) {
         attacker.removeBuff(this);
      }
   }
}
