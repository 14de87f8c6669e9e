/*
 * Hit listener registered by StunBarrageSkill1 that stuns each hit target for the skill's power
 * cost. The stun is credited to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;

final class StunBarrageListener implements HitListener {

	private StunBarrageSkill1 skill;

	StunBarrageListener(StunBarrageSkill1 skill) {
		this.skill = skill;
	}

	@Override
	public void onHit(GameEntity owner, GameEntity target, AttackContext event) {
		target.addBuff(new SimpleStunBuff().setDuration(this.skill.getPowerCost()), this.skill.owner);
	}

}
