/*
 * A plain timed immobilize that the magpie skill applies for the immobilized category; its
 * onTransfer override is empty, so no action runs from this class when it is transferred.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.objects.BuffTarget;

public class MAGPIE_MAGE_Skill1$SimpleImmobilizedBuff extends SimpleDurationBuff implements IImmobilized {
   @Override
   public final void onTransfer(BuffTarget target) {
   }
}
