/*
 * Skill activation hook that returns a boolean for the given BattleUnit and SkillInstance.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface ISkillActivationAwareBuff extends LabeledBuff {
	public boolean onSkillActivation(BattleUnit unit, SkillInstance skill);
}
