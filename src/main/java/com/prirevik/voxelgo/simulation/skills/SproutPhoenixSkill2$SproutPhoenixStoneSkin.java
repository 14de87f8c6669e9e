/*
 * A timed status that leaves every hit's damage unchanged. When the hit comes from a
 * BasicAttackSkill, it adds a SproutPhoenixAttackDebuff to the hook's target, so this status acts
 * purely as a trigger.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class SproutPhoenixSkill2$SproutPhoenixStoneSkin extends SimpleDurationBuff implements IModifyTakenDamageStage1 {
	private SproutPhoenixSkill2 skill;

	public SproutPhoenixSkill2$SproutPhoenixStoneSkin(SproutPhoenixSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final float modifyDamage(GameEntity target, GameEntity source, float damage, com.prirevik.voxelgo.simulation2.AttackContext attack,
									com.prirevik.voxelgo.simulation.skills.generic.SkillInstance skillInstance) {
		// Hits from any other kind of skill pass through without a debuff.
		if (skillInstance instanceof BasicAttackSkill) {
			// The debuff amount is the skill's X stat and its duration is the power cost, matching
			// this status's own duration. Because the debuff replaces itself, repeated basic hits
			// refresh it rather than stacking.
			target.addBuff(new SproutPhoenixSkill2$SproutPhoenixAttackDebuff(skill, SkillStats.getStatX(skill)).setDuration(skill.getPowerCost()), source);
		}
		return damage;
	}

	/**
	 * Same buff as any other stone skin, regardless of source.
	 */
	@Override
	protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
		return other instanceof SproutPhoenixSkill2$SproutPhoenixStoneSkin;
	}

	/**
	 * Applying a new one replaces the old one.
	 */
	@Override
	protected final int getStackRule(LabeledBuff other, GameEntity source) {
		return BuffResult2.REPLACE;
	}
}
