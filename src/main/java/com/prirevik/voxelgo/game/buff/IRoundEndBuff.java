/*
 * Round-end callback that receives the entity and the round index; it also extends the unclearable
 * marker.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IRoundEndBuff extends IUnclearableBuff, LabeledBuff {
	void onRoundEnd(GameEntity entity, int roundIndex);
}
