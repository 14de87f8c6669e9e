package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Attack buff whose isSameBuff matches any HippoSkill1Attack instance, subclasses included, and no
 * other buff type.
 */
public class HAPPYPOTAMUS_Skill1$HippoSkill1Attack extends Attack {
   private HAPPYPOTAMUS_Skill1 owner;

   public HAPPYPOTAMUS_Skill1$HippoSkill1Attack(HAPPYPOTAMUS_Skill1 owner) {
      this.owner = owner;
   }

   @Override
   protected final boolean isSameBuff(LabeledBuff buff, GameEntity entity) {
      return buff instanceof HAPPYPOTAMUS_Skill1$HippoSkill1Attack;
   }
}
