/*
 * Status callback that receives a single entity when onCombatDone is called.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOnCombatDoneBuff extends LabeledBuff {
	void onCombatDone(GameEntity entity);
}
