/*
 * Tween callback that ends the HareRaiserSkill2 attack. It moves the owner toward the charm
 * target, removes the owner's uninterruptible buff, adds a bleed, deals the hit, and then clears
 * attackStarted.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class HareRaiserSkill2FinishCallback implements aurelienribon.tweenengine.TweenCallback {

	private HareRaiserSkill2 skill;

	HareRaiserSkill2FinishCallback(HareRaiserSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final  void onEvent(int unusedIndex, aurelienribon.tweenengine.BaseTween<?> source) {

		AiDispatcher.moveTowards(skill.owner, skill.charmTarget);

		if (skill.chainedSkill != null) {
			// This is the target's missing health, for example max 1000 minus health 600 gives
			// 400. The flat bonus is this value times the chained skill's stat Y as given by
			// percentToFraction.
			float health = this.skill.charmTarget.getMaxHP() - this.skill.charmTarget.getHealth();
			this.skill.damageSource.setFlatBonus(health * SkillInstance.percentToFraction(SkillStats.getStatY(skill.chainedSkill)));
		}

		HareRaiserSkill2$HareRaiserUninteruptable buff = skill.owner.getBuffOfType(HareRaiserSkill2$HareRaiserUninteruptable.class);
		if (buff != null) {
			skill.owner.removeBuff(buff);
		}

		// The bleed uses the skill's bleedBuilder, getMaxHits as its interval and the power cost
		// as its duration. It is added before the direct damage is dealt.
		skill.charmTarget.addBuff( new HareRaiserSkill2$HareRaiserSkill2Bleed(skill).setDamageSource(skill.bleedBuilder).setInterval(skill.getMaxHits()).setDuration(this.skill.getPowerCost()), skill.owner);
		CombatHelper.doDamage(skill.owner, skill.damageSource, skill.charmTarget);
		// Cleared last, so the flag stays set until the hit has been applied.
		skill.attackStarted = false;
	}
}
