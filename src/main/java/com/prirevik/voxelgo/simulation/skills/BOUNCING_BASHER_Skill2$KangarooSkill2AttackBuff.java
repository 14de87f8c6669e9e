/*
 * Attack bonus that Bouncing Basher's second skill puts on its owner, one per tracked debuff the
 * owner carries, each linked to that debuff through sourceBuff. It removes itself when that debuff
 * leaves, gets NO_STACK against its own kind, and passes taken damage through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IOtherBuffRemoveAware;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff extends Attack implements IModifyTakenDamageStage1, IOtherBuffRemoveAware {
   protected LabeledBuff sourceBuff;
   private BOUNCING_BASHER_Skill2 skill;

   public BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff(BOUNCING_BASHER_Skill2 skill, LabeledBuff sourceBuff) {
      this.skill = skill;
      this.sourceBuff = sourceBuff;
   }

   // Goes away together with the debuff that caused it.
   @Override
   public final void onOtherBuffRemove(GameEntity holder, LabeledBuff buff) {
      if (buff == this.sourceBuff) {
         // It is removed from the skill owner, the unit it was added to; the self-debuff check
         // removes it by the same link.
         this.skill.owner.removeBuff(this);
      }

   }

   @Override
   protected final int getStackRule(LabeledBuff other, GameEntity source) {
      // Two of these buffs get NO_STACK against each other, while every other buff uses the
      // parent's rule.
      return other instanceof BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff ? BuffResult2.NO_STACK : super.getStackRule(other, source);
   }

   @Override
   public final float modifyDamage(GameEntity victim, GameEntity attacker, float damage, AttackContext attack, SkillInstance sourceSkill) {
      return damage;
   }
}
