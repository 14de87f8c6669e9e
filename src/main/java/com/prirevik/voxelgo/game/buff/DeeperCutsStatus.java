/*
 * First-stage damage modifier that adds the stored skill's stat X to limited attacks, leaving
 * other attacks unchanged.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class DeeperCutsStatus extends BaseStatus implements IGenericSkillStatus, IModifyDamageDealtStage1, LabeledBuff {

	/**
	 * Set by setSkill or withSkill, and read by modifyDamage for every limited attack.
	 */
	private SkillInstance skill;
	
	public final DeeperCutsStatus setSkill(SkillInstance skill) {
		this.skill = skill;
		return this;
	}
	
	@Override
	public final float modifyDamage(GameEntity source, GameEntity target, float amount, AttackContext attack, SkillInstance s) {
		// With a stat X of 5, a limited hit of 20 becomes 25.
		return attack.isLimited() ? amount + SkillStats.getStatX(skill) : amount; 
	}

	@Override
	public final LabeledBuff withSkill(SkillInstance skill) {
		this.skill=  skill;
		return this;
	}
}
