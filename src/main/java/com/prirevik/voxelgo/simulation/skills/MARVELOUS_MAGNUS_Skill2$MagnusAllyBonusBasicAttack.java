/*
 * A one-shot damage bonus buff tied to a MARVELOUS_MAGNUS_Skill2 instance. When its holder deals
 * damage from a BasicAttackSkill, the buff removes itself and adds a flat amount: the skill's X
 * stat, plus the chained skill's X if there is one. Damage from any other source passes through
 * unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class MARVELOUS_MAGNUS_Skill2$MagnusAllyBonusBasicAttack extends SimpleDurationBuff implements IModifyDamageDealtStage2 {
   private MARVELOUS_MAGNUS_Skill2 skill;

   public MARVELOUS_MAGNUS_Skill2$MagnusAllyBonusBasicAttack(MARVELOUS_MAGNUS_Skill2 skill) {
      this.skill = skill;
   }

   @Override
   public final float modifyDamage(GameEntity attacker, GameEntity defender, float damage, AttackContext context, SkillInstance source) {
      if(source instanceof BasicAttackSkill) {
         // One-shot bonus: consumed by the next basic attack.
         this.getOwner().removeBuff(this);
         float chainedBonus = 0.0F;
         if(this.skill.chainedSkill != null) {
            chainedBonus = SkillStats.getStatX(this.skill.chainedSkill);
         }

         // Flat addition: damage 100 with X 20 and a chained X of 10 gives 130; without a chained
         // skill it gives 120.
         damage = damage + SkillStats.getStatX(this.skill) + chainedBonus;
      }

      return damage;
   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity target) {
      // Another instance of this bonus is reported as SAME_TYPE; any other buff falls back to the
      // parent rule.
      return other instanceof MARVELOUS_MAGNUS_Skill2$MagnusAllyBonusBasicAttack?BuffResult2.SAME_TYPE:super.getStackRule(other, target);
   }
}
