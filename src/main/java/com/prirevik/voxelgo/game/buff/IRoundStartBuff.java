/*
 * Round-start callback with no arguments; it also extends the unclearable marker.
 */
package com.prirevik.voxelgo.game.buff;

public interface IRoundStartBuff extends IUnclearableBuff, LabeledBuff {
	void onRoundStart();
}
