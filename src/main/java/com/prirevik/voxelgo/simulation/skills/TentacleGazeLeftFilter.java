/*
 * A target filter that accepts units whose x position is less than 150, regardless of source; a
 * unit at exactly 150 is rejected.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetFilter;

final class TentacleGazeLeftFilter implements TargetFilter {

	private TentacleGazeSkill skill;

	TentacleGazeLeftFilter(TentacleGazeSkill skill) {
		this.skill = skill;
	}

	@Override
	public final boolean matches(GameEntity source, BattleUnit match) {
		return match.getPosition().x < 150.0F;
	}
}
