/*
 * A status whose label shows the passive skill's five stored bonuses. It reads some of them
 * through the inherited skill field and others through passiveSkill; RedClassPassiveSkill sets
 * both to the same instance.
 */
package com.prirevik.voxelgo.simulation.skills.red;

import com.prirevik.voxelgo.game.buff.SkillStatus;

public class RedClassPassiveSkill$RedPassiveSkillStatus extends SkillStatus<RedClassPassiveSkill> {
	private RedClassPassiveSkill passiveSkill;
	
	public RedClassPassiveSkill$RedPassiveSkillStatus(RedClassPassiveSkill skill) {
		this.passiveSkill = skill;
	}
	
	@Override
	public String getLabel() {
		// Aspect and attack speed are printed as raw percent values, not as fractions.
		return "Essence Bonuses: Energy: " + this.skill.energyBonus + ", Aspect Bonus: " + this.skill.aspectBonus + "%" + ", HP Bonus: " + this.passiveSkill.hpBonus + ", Attack Bonus:" + this.passiveSkill.attackBonus + ", AttackSpeedBonus: " + this.skill.attackSpeedBonus + "%";
	}
}
