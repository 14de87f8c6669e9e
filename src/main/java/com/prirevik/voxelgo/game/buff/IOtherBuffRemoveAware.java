/*
 * Receives the entity and the status that was just removed from it.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOtherBuffRemoveAware extends LabeledBuff {
	void onOtherBuffRemove(GameEntity entity, LabeledBuff removedStatus);
}
