/*
 * Healing callback that takes the healing source and the heal amount and returns a float.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public interface IOnHealedBuff extends LabeledBuff {
	float onHealed(GameEntity source, float heal);
}
