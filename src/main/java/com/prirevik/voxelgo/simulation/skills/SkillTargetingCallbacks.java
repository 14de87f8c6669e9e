/*
 * Callbacks for a skill's targeting: the launch position, target chosen, attack finished, skill
 * start and skill cancel.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;

public interface SkillTargetingCallbacks {
	Vector3 getLaunchPosition(BattleUnit source, BattleUnit target);

	void onTargetSelected(BattleUnit target);

	void onAttackFinished();

	void onSkillStart();

	void onSkillCancel();
}
