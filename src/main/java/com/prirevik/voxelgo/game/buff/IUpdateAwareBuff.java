/*
 * Update callback that receives the entity and the elapsed time as a long.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IUpdateAwareBuff extends LabeledBuff {
	void onUpdate(GameEntity entity, long timeElapsed);
}
