/*
 * Hit callback that receives the source, the target and the AttackContext for the hit.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

public interface IOnHitAwareBuff extends LabeledBuff {
	void onHit(GameEntity source, GameEntity target, AttackContext context);
}
