package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

/** A buff that is aware that another buff was added after the other buff has been initialized. */
public interface IOtherBuffPostAddAware extends LabeledBuff {
	// @return true if this status was added to the entity
	boolean onOtherBuffPostAdd(GameEntity entity, GameEntity source, LabeledBuff status);
}
