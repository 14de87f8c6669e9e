/*
 * Returns a boolean decision about another buff being added, given the entity, the adding source
 * and that buff.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOtherBuffAddAwareBuff extends LabeledBuff {
	boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff buff);
}
