/*
 * Duration-based debuff with the immobilized marker, whose transfer hook does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;

public class Immobilized extends SimpleDurationBuff implements IDebuff, IImmobilized {
	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
