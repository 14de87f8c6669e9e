package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Called with the destination when this buff is transferred.
 */
public interface ITransferrable extends LabeledBuff {
	/**
	 * Called when the transfer happens
	 */
	void onTransfer(BuffTarget destination);
}
