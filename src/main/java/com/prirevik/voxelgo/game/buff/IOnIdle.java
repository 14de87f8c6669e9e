package com.prirevik.voxelgo.game.buff;

/**
 * Hook run while the carrier is idle; the returned flag reports activation.
 */
public interface IOnIdle extends LabeledBuff {
	/**
	 * @return If the buff activated
	 */
	boolean onIdle();
}
