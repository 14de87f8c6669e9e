/*
 * Debuff carrying the IDebuff and ILockedThreat markers, which SizzlePhoenixSkill1Dot adds and
 * removes together with itself. It is built only through the byte constructor, whose argument is
 * unused, and it does nothing on transfer.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;

//锁定威胁值的减益
class SizzlePhoenixSkill1$SizzlePhoenixEpicThreat extends SimpleDurationBuff implements IDebuff, ILockedThreat {
   @Override
   public final void onTransfer(BuffTarget target) {
   }

   private SizzlePhoenixSkill1$SizzlePhoenixEpicThreat() {
   }

   SizzlePhoenixSkill1$SizzlePhoenixEpicThreat(byte marker) {
      this();
   }

}
