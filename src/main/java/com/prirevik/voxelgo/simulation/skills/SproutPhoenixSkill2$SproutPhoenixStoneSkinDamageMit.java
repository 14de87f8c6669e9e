/*
 * A timed damage-mitigation status that cuts each incoming hit by the share given by the skill's Y
 * stat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDamageMitigation;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class SproutPhoenixSkill2$SproutPhoenixStoneSkinDamageMit extends SimpleDurationBuff implements IDamageMitigation, IModifyTakenDamageStage1 {
	private SproutPhoenixSkill2 skill;

	public SproutPhoenixSkill2$SproutPhoenixStoneSkinDamageMit(SproutPhoenixSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final float modifyDamage(GameEntity target, GameEntity source, float damage, com.prirevik.voxelgo.simulation2.AttackContext attack,
									com.prirevik.voxelgo.simulation.skills.generic.SkillInstance skillInstance) {
		// The Y stat is read on every hit, so changes to it apply at once. If percentToFraction
		// yields 0.25, 200 damage becomes 200 - 50 = 150.
		return damage - SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)) * damage;
	}
}
