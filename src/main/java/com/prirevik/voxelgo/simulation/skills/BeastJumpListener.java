/*
 * A tween callback run when the beast's jump tween fires. It orders the owner toward the jump
 * target, drops the jump's ethereal state, adds Rage and a threat override on that target, deals
 * the jump damage and then flushes the skill's pending buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;

final class BeastJumpListener implements TweenCallback {

	private TheBeastSkill1 skill;

	BeastJumpListener(TheBeastSkill1 skill) {
		this.skill = skill;
	}

	@Override
	public final void onEvent(int param, BaseTween<?> source) {
		AiDispatcher.moveTowards(this.skill.owner, this.skill.jumpTarget).setTimeLimit(50);
		this.skill.owner.removeBuffsOfType(TheBeastSkill1$BeastJumpEthereal.class);
		// Both buffs take getPowerCost() as their duration, so that value acts as a length of time
		// here.
		this.skill.owner.addBuff(new Rage().setDuration(this.skill.getPowerCost()), this.skill.owner);
		this.skill.owner.addBuff(new RelativeThreatTargetOverride().setThreatTarget(this.skill.jumpTarget).setDuration(this.skill.getPowerCost()), this.skill.owner);
		CombatHelper.doDamage(this.skill.owner, this.skill.damageBonus, this.skill.jumpTarget);
		this.skill.flushPendingBuffs();
	}
}
