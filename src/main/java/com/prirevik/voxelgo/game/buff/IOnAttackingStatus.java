/*
 * Status callback whose onAttacking receives the source, the target and the AttackContext of an
 * attack.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

public interface IOnAttackingStatus extends LabeledBuff {
	void onAttacking(GameEntity source, GameEntity target, AttackContext context);
}
