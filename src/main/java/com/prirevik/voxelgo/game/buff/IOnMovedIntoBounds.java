/*
 * Status callback with no arguments, called when its carrier moves into bounds.
 */
package com.prirevik.voxelgo.game.buff;

public interface IOnMovedIntoBounds extends LabeledBuff {
	void onMovedIntoBounds();
}
