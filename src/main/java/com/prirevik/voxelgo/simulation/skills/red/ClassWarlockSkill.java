package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class ClassWarlockSkill extends TimedSkill {
	/**
	 * Damage values are rebuilt on every refreshChained; each proc sets their real fixed value before
	 * use.
	 */
	protected SkillBuilder firstHitDamage, repeatHitDamage;
	
	@Override
	public final void refreshChained() {
		super.refreshChained();
		
		firstHitDamage = SkillBuilder.fixedDamage(0);
		repeatHitDamage = SkillBuilder.fixedDamage(0);
		owner.addBuff(new ClassWarlockSkill$ClassWarlockSkillMonitor(this).setSkill(this), owner);
	}
	
}
