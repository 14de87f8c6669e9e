/*
 * Exposes a single float life-steal value that callers read through getLifeSteal.
 */
package com.prirevik.voxelgo.game.buff;

public interface IOnLifeSteal extends LabeledBuff {
	float getLifeSteal();
}
