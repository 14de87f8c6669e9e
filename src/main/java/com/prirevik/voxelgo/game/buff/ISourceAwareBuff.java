/*
 * Status callback that receives the entity set as its source.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface ISourceAwareBuff extends LabeledBuff {
	void onSourceSet(GameEntity entity);
}
