/*
 * Status callback whose onAttack receives the source, the target and the AttackContext of an
 * attack.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;

public interface IOnAttackStatus extends LabeledBuff {
	void onAttack(GameEntity source, GameEntity target, AttackContext context);
}
