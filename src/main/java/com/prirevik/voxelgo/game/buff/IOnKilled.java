/*
 * Status callback that receives the source responsible when its carrier is killed.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOnKilled extends LabeledBuff {
	void onKilled(GameEntity source);
}
