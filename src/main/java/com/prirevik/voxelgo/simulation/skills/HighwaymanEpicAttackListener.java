/*
 * Hit listener for HighwaymanSkill2 that, on every hit while buffApplied is set, adds a new epic
 * attack buff to the skill's owner with the owner as source.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class HighwaymanEpicAttackListener implements HitListener {

	private HighwaymanSkill2 skill;

	HighwaymanEpicAttackListener(HighwaymanSkill2 skill) {
		this.skill = skill;
	}

	public final  void onHit(GameEntity unusedOwner, GameEntity unusedTarget, AttackContext unusedContext) {
		if (skill.buffApplied) {
			skill.owner.addBuff(new HighwaymanSkill2$HighwaymanEpicAttackBuff(), skill.owner);
		}

	}
}
