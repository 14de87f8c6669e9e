/*
 * Dispellable marker debuff with a plain duration. ResistanceStatus checks for it and then uses
 * fixed multipliers instead of the target's resistance type. For stacking, any existing
 * DefenselessDebuff counts as the same buff, with the standard stack action and rule.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BuffDescribable;
import com.prirevik.voxelgo.game.buff.BuffKind;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IDefenseless;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class DefenselessDebuff extends SimpleDurationBuff implements IDefenseless, BuffDescribable {
   @Override
   protected final boolean isSameBuff(LabeledBuff buff, GameEntity target) {
      return buff instanceof DefenselessDebuff;
   }

   @Override
   protected final int getStackAction(LabeledBuff buff, GameEntity target) {
      return BuffKind.STANDARD;
   }

   @Override
   protected final int getStackRule(LabeledBuff buff, GameEntity target) {
      return BuffResult2.STANDARD;
   }

   /**
    * Transferring it changes nothing directly. Its effect comes only from ResistanceStatus
    * looking for it.
    */
   @Override
   public final void onTransfer(BuffTarget target) {
   }

   @Override
   public final String describe() {
      return "Defenseless";
   }

   @Override
   public boolean isDispellable() {
      return true;
   }
}
