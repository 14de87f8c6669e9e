/*
 * Casting skill that handles each unit in its target list in turn. With a chained skill it first
 * deals chained damage. Then, on a successful hit-chance roll, it silences the unit for the power
 * cost and has it recalculate its skill data. The chained damage builder is built in
 * refreshChained.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class SilenceSkill extends CastingSkill {

	private SkillBuilder skillEffect;

	public SilenceSkill() {
		super();
	}

	protected final void clearPrimaryTargeting() {
		primaryProfile.addFilter(TargetSelector.enemyOnly);
	}

	protected final void applyEffect(String eventName) {
		for(int i = 0; i < this.targets.size; ++i) {
			BattleUnit target = this.targets.get(i);
			if (this.chainedSkill != null) {
				// The chained damage lands before the roll, so it hits even when the silence
				// misses.
				CombatHelper.doDamage(this.owner, this.skillEffect, target);
			}

			if (this.rollHitChance(target)) {
				if (this.chainedSkill != null) {
					// With a chained skill the owner gains the chained skill's stat Y as energy
					// for each unit silenced.
					CombatHelper.tryAddEnergy(this.owner, this.owner, SkillStats.getStatY(this.chainedSkill), false, false, false, this.chainedSkill);
				}

				target.addBuff(new SilenceDebuff().setDuration(this.getPowerCost()), this.owner);
				// This is called after the debuff is added, so the recalculation sees the silence.
				target.recalculateSkillData();
			}
		}

	}

	@Override
	public final void refreshChained() {
		super.refreshChained();
		if (chainedSkill != null) {
			// Built from the chained skill rather than this one, with the PRIMARY damage type.
			this.skillEffect = SkillBuilder.create(this.chainedSkill, DamageType.PRIMARY);
		}
	}

	protected final String getAnimationName() {
		return "skill2";
	}
}
