/*
 * While the skill's owner has any IBlessed buff, cuts incoming damage by the fraction that
 * percentToFraction gives for stat Y; otherwise the damage passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage2;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrogueRowmanEpicSkill$RowmanEpicTakenDamageReduction extends SimpleDurationBuff implements IDamageMitigation, IModifyTakenDamageStage2 {
	private BrogueRowmanEpicSkill skill;
	public BrogueRowmanEpicSkill$RowmanEpicTakenDamageReduction(BrogueRowmanEpicSkill skill) {
		this.skill = skill;
	}

	@Override
	public final float modifyDamage(GameEntity entity, GameEntity other, float damage, AttackContext attackContext, SkillInstance skillInstance) {
		// The result equals damage times (1 minus the fraction). For example, a fraction of 0.25
		// turns 80 damage into 60. The check looks at the skill owner rather than the entity
		// argument.
		return skill.owner.hasBuffOfType(IBlessed.class) ? damage - SkillInstance.percentToFraction(SkillStats.getStatY(skill)) * damage : damage;
	}
}
