/*
 * Adds flat stat X to outgoing damage while the skill's owner has any IBlessed buff; otherwise the
 * damage passes through unchanged.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtStage2;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class BrogueRowmanEpicSkill$RowmanEpicDamageAmp extends SimpleDurationBuff implements IDamageMitigation, IModifyDamageDealtStage2 {
	private BrogueRowmanEpicSkill skill;
	public BrogueRowmanEpicSkill$RowmanEpicDamageAmp(BrogueRowmanEpicSkill skill) {
		this.skill = skill;
	}

	@Override
	public final float modifyDamage(GameEntity entity, GameEntity other, float damage, AttackContext attackContext, SkillInstance skillInstance) {
		// The blessing check uses the skill owner, not the entity argument. For example, 100
		// damage with X of 15 becomes 115 while blessed.
		return skill.owner.hasBuffOfType(IBlessed.class) ? damage + SkillStats.getStatX(skill) : damage;
	}
}
