/*
 * Miss callback that receives the source and the target, with no attack context passed.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOnMissStatus extends LabeledBuff {
	void onMiss(GameEntity source, GameEntity target);
}
