/*
 * Event listener that marks the entity of a PlainState event as the target of HardenedMercSkill2.
 * It only does so when the entity is on another team than the owner, no unit is marked yet, the
 * skill is available, and its cooldown is zero or less.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PlainState;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class HardenedMercSkill2Listener implements EventListener2 {

	private HardenedMercSkill2 skill;

	HardenedMercSkill2Listener(HardenedMercSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final  void onEvent(PooledEvent event) {
		final  PlainState state = (PlainState)event;
		if (state.getEntity().getTeam() != this.skill.getOwnerUnit().getTeam() && this.skill.targetUnit == null && skill.isSkillAvailable() && skill.cooldown <= 0L) {
			skill.targetUnit = state.getEntity();
		}
	}
}
