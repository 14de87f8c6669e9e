/*
 * Marks a unit for as long as one particular debuff stays on it. Each update checks whether the
 * holder still carries linkedBuff and removes this buff once it does not. While present, it
 * answers true when an IBlessed buff is added, unless that buff's source carries
 * BrutalAxeDeathState; every other add gets false.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff extends SimpleDurationBuff implements IBlessImmune, IOtherBuffAddAwareBuff, IUpdateAwareBuff {
   /**
    * If the holder never received this debuff, the first update finds it missing and drops this
    * buff straight away.
    */
   private LabeledBuff linkedBuff;

   public MAGPIE_MAGE_Skill1$MagpieGearLinkedNoBlessBuff(LabeledBuff linkedBuff) {
      this.linkedBuff = linkedBuff;
   }

   @Override
   public final void onUpdate(GameEntity holder, long delta) {
      // Expires together with the debuff it is linked to.
      if(!holder.hasBuff(this.linkedBuff)) {
         holder.removeBuff(this);
      }

   }

   @Override
   public final boolean onOtherBuffAdd(GameEntity holder, GameEntity source, LabeledBuff buff) {
      return buff instanceof IBlessed && !source.hasBuffOfType(BrutalAxeSkill2$BrutalAxeDeathState.class);
   }
}
