/*
 * A timed status marked as immobilizing, used as the template in VeteranCaptainSkill2's
 * BuffCopyEffect; its transfer hook is empty.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;

public class VeteranCaptainSkill2$VeteranCaptainSnare extends SimpleDurationBuff implements IImmobilized {
   @Override
   public final void onTransfer(BuffTarget newTarget) {
   }
}
