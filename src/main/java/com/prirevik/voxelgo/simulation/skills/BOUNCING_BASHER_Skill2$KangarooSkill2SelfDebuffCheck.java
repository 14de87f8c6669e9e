/*
 * Bookkeeping buff on Bouncing Basher's owner that drives the second skill's debuff reactions.
 * When a tracked debuff is about to land, it can make the owner hurt itself. Once one has landed,
 * it adds a linked attack buff and recounts; when one leaves, it removes the linked attack buffs
 * and recounts. debuffCount is public state read by the damage mitigation buff and its label.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.BuffHelper;
import com.prirevik.voxelgo.game.buff.BuffResult;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffPostAddAware;
import com.prirevik.voxelgo.game.buff.IOtherBuffRemoveAware;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.util.GdxPools;

public class BOUNCING_BASHER_Skill2$KangarooSkill2SelfDebuffCheck extends SimpleDurationBuff implements IOtherBuffAddAwareBuff, IOtherBuffPostAddAware, IOtherBuffRemoveAware {
   /**
    * It is set only from countDebuffs, a full scan, rather than by incrementing, so it matches the
    * owner's buff list after each change.
    */
   public int debuffCount;
   private BOUNCING_BASHER_Skill2 skill;

   public BOUNCING_BASHER_Skill2$KangarooSkill2SelfDebuffCheck(BOUNCING_BASHER_Skill2 skill) {
      this.skill = skill;
   }

   private int countDebuffs() {
      Array buffs = this.skill.owner.getBuffs();
      int count = 0;

      for(int i = 0; i < buffs.size; ++i) {
         if (BOUNCING_BASHER_Skill2.isDebuffType((LabeledBuff)buffs.get(i))) {
            ++count;
         }
      }

      return count;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      // This branch runs only with a chained skill, since the two damage builders exist only then.
      // The roll picks the amount: secondaryStat's share of max HP when the roll is neither
      // resisted nor immune, primaryStat's otherwise. Both hit the owner itself.
      if (this.skill.chainedSkill != null && BOUNCING_BASHER_Skill2.isDebuffType(buff)) {
         int defaultResult = BuffResult.NONE;
         BattleUnit self = this.skill.owner;
         int result = BuffHelper.rollUnitBuffResult(this.skill.owner, this.skill.chainedSkill);
         if (result != BuffResult.RESISTED && result != BuffResult.IMMUNE) {
            CombatHelper.doDamage(this.skill.owner, this.skill.owner, this.skill.secondaryStat.createAttack(), this.skill.chainedSkill);
         } else {
            CombatHelper.doDamage(this.skill.owner, this.skill.owner, this.skill.primaryStat.createAttack(), this.skill.chainedSkill);
         }
      }

      return super.onOtherBuffAdd(holder, source, buff);
   }

   @Override
   public final boolean onOtherBuffPostAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      if (BOUNCING_BASHER_Skill2.isDebuffType(buff)) {
         // The attack damage is X of this skill, not of the chained one. The debuff is stored so
         // the bonus can be found again when it leaves.
         this.skill.owner.addBuff((new BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff(this.skill, buff)).setAttackDamage(SkillStats.getStatX(this.skill)), this.skill.owner);
         this.debuffCount = this.countDebuffs();
      }

      return super.onOtherBuffAdd(holder, source, buff);
   }

   @Override
   public final void onOtherBuffRemove(GameEntity holder, LabeledBuff buff) {
      if (BOUNCING_BASHER_Skill2.isDebuffType(buff)) {
         Array attackBuffs = this.skill.owner.getBuffsOfType(BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff.class);

         // Matching is by identity of the removed debuff, and the pooled list is freed once the
         // loop is done.
         for(int i = attackBuffs.size - 1; i >= 0; --i) {
            BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff attackBuff;
            if ((attackBuff = (BOUNCING_BASHER_Skill2$KangarooSkill2AttackBuff)attackBuffs.get(i)).sourceBuff == buff) {
               this.skill.owner.removeBuff(attackBuff);
            }
         }

         GdxPools.freeArray(attackBuffs);
         this.debuffCount = this.countDebuffs();
      }

   }

   @Override
   public final String getLabel() {
      return "Roo Status Attack + Damage Mit Control Status";
   }
}
