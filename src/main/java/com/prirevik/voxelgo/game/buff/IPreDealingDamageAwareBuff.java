/*
 * Callback on the dealing side before damage, receiving the source, the target, the AttackContext
 * and the SkillInstance.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface IPreDealingDamageAwareBuff extends LabeledBuff {
	void onPreDealingDamage(GameEntity source, GameEntity target, AttackContext context, SkillInstance skill);
}
