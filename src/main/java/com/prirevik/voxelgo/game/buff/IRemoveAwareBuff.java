/*
 * Status callback that receives the entity it is being removed from.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IRemoveAwareBuff extends LabeledBuff {
	void onRemove(GameEntity entity);
}
