/*
 * Pre-damage callback that receives the source, the target, the AttackContext and the
 * SkillInstance behind the damage.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface IPreDamageAwareBuff extends LabeledBuff {
	void onPreDamage(GameEntity source, GameEntity target, AttackContext context, SkillInstance skill);
}
