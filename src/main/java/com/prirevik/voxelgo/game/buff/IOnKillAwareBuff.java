/*
 * Kill callback that receives both the killing source and the killed target.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOnKillAwareBuff extends LabeledBuff {
	void onKill(GameEntity source, GameEntity target);
}
