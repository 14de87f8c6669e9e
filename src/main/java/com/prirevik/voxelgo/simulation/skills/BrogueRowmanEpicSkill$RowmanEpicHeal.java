/*
 * Each interval tick, if the skill's owner has an IBlessed buff, this heals the owner by stat Z,
 * converted with percentToFraction, times the owner's max HP.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrogueRowmanEpicSkill$RowmanEpicHeal extends SimpleIntervalBuff {
	private BrogueRowmanEpicSkill skill;
	public BrogueRowmanEpicSkill$RowmanEpicHeal(BrogueRowmanEpicSkill skill) {
		this.skill = skill;
	}

	@Override
	protected final void onTick(GameEntity entity) {
		if (this.skill.owner.hasBuffOfType(IBlessed.class)) {
			// A new builder is built every tick, so the amount follows the owner's current max HP.
			// It replaces the builder set in onInit.
			this.skill.healTrigger = SkillBuilder.fixedDamage(SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill)) * this.skill.owner.getMaxHP());
			// The owner is both the healer and the target, with the skill as the source.
			CombatHelper.healFromSource(this.skill.owner, this.skill.owner, this.skill.healTrigger, this.skill);
		}
	}
}
