/*
 * Kaiju active skill that damages every enemy of the owner with its damage source and silences
 * each one for the effect duration. The damage source comes from the parent refresh.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * Silence skill
 */
public class SilenceSkill extends KaijuActiveSkill {

	@Override
	public final void refreshChained() {
		super.refreshChained();
	}

	@Override
	protected final void applyEffect(String event) {
		Array<BattleUnit> targets = TargetSelector.findEnemies(owner);
		for (BattleUnit t : targets) {
			// For each target, damage is dealt before the silence debuff is added.
			CombatHelper.doDamage(owner, getDamageSource(), t);
			t.addBuff(new SilenceDebuff().setDuration(getEffectDuration()), owner);
		}
		TargetSelector.freeArray(targets);
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}
}
