/*
 * A stat-subtraction buff that takes a fixed amount off the holder's attack damage. A newer one
 * replaces the existing one instead of stacking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.StatSubtractionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SproutPhoenixSkill2$SproutPhoenixAttackDebuff extends StatSubtractionBuff {
	private SproutPhoenixSkill2 skill;

	public SproutPhoenixSkill2$SproutPhoenixAttackDebuff(SproutPhoenixSkill2 skill, float amount) {
		this.skill = skill;
		// Each instance gets its own map holding only ATTACK_DAMAGE, so it subtracts exactly the
		// amount given here.
		this.statModifiers = new ObjectFloatMap<ItemStat>();
		this.statModifiers.put(ItemStat.ATTACK_DAMAGE, amount);
	}

	/**
	 * Same buff as any other attack debuff of this kind.
	 */
	@Override
	protected final boolean isSameBuff(LabeledBuff other, GameEntity source) {
		return (other instanceof SproutPhoenixSkill2$SproutPhoenixAttackDebuff);
	}

	/**
	 * Applying a new one replaces the old one.
	 */
	@Override
	protected final int getStackRule(LabeledBuff other, GameEntity source) {
		return BuffResult2.REPLACE;
	}
}
