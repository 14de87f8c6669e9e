/*
 * Buff placed on opposing units that reacts when another buff is added: adding a shadow or sneaky
 * buff makes the guardian's owner unit deal this buff's damage to the source of that add.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.common.SneakySkill$SneakyBuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ShiningGuardianPurple$ShiningGuardianNoHiding extends SimpleDurationBuff implements IOtherBuffAddAwareBuff {
   private ShiningGuardianPurple guardian;
   /**
    * Builder created per target by ShiningGuardianPurple; its skill's owner unit is used as
    * attacker.
    */
   private SkillBuilder damage;

   public ShiningGuardianPurple$ShiningGuardianNoHiding(ShiningGuardianPurple guardian, SkillBuilder damage) {
      this.guardian = guardian;
      this.damage = damage;
   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity source, GameEntity addedEntity, LabeledBuff addedBuff) {
      if(!(addedBuff instanceof InTheShadowsSkill$InTheShadows) && !(addedBuff instanceof SneakySkill$SneakyBuff)) {
         // Any other buff goes to the superclass handler, whose result is returned.
         return super.onOtherBuffAdd(source, addedEntity, addedBuff);
      } else {
         CombatHelper.doDamage(this.damage.getSkill().getOwnerUnit(), this.damage, source);
         // Returns true after the damage instead of deferring to the superclass.
         return true;
      }
   }
}
