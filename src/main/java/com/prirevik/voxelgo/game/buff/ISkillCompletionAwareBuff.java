/*
 * Returns a boolean when a skill completes, with a flag saying whether it was interrupted.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public interface ISkillCompletionAwareBuff extends LabeledBuff {
	boolean onSkillCompletion(SkillInstance skill, boolean interrupted);
}
