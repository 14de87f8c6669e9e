/*
 * Guard that Bouncing Basher's second skill places on each ally other than its owner, intercepting
 * debuffs of the skill's four tracked types.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class BOUNCING_BASHER_Skill2$KangarooSkill2AllydebuffCheck extends SimpleDurationBuff implements IOtherBuffAddAwareBuff {
   private BOUNCING_BASHER_Skill2 skill;
   private BOUNCING_BASHER_Skill2 ownerSkill;

   public BOUNCING_BASHER_Skill2$KangarooSkill2AllydebuffCheck(BOUNCING_BASHER_Skill2 skill, BOUNCING_BASHER_Skill2 ownerSkill) {
      this.skill = skill;
      this.ownerSkill = ownerSkill;
   }

   // While the skill's owner lives, the listed debuffs are blocked on the ally and taken by the owner instead.
   @Override
   public final boolean onOtherBuffAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      BOUNCING_BASHER_Skill2 redirectTarget = this.ownerSkill;
      // Both skill fields hold the same skill, since refreshChained passes it twice. Once the
      // owner is dead, or for any other buff, the parent's handling decides.
      if (redirectTarget != null && redirectTarget.owner.isAlive() && BOUNCING_BASHER_Skill2.isDebuffType(buff)) {
         // A debuff the owner itself applied is still refused but is not moved onto the owner.
         if (this.ownerSkill != null && source != this.skill.owner) {
            this.ownerSkill.applyDebuffToAlly(buff, source);
         }

         return true;
      } else {
         return super.onOtherBuffAdd(holder, source, buff);
      }
   }
}
