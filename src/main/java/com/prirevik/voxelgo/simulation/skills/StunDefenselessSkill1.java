/*
 * Casting skill that sets its target's threat to 100, stuns it for the power cost and deals
 * damage. Without a chained skill it uses the plain damage source. With one, it also applies a
 * DefenselessDebuff for the same duration and deals damage from a second builder that adds the
 * chained X stat as a flat bonus.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class StunDefenselessSkill1 extends CastingSkill {

	@Override
	protected String getAnimationName() {
		return "skill1";
	}

	/**
	 * Only built when a chained skill exists; applyEffect only reads it on that path.
	 */
	private SkillBuilder damageValue;
	
	@Override
	public void refreshChained() {
		super.refreshChained();
		this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
		if (this.chainedSkill != null) {
			this.damageValue = SkillBuilder.create(this, DamageType.PRIMARY);
			this.damageValue.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
		}
	}
	
	@Override
	protected void applyEffect(String cue) {
		this.target.setThreat(100f);
		// The stun and, on the chained path, the debuff are applied before the damage, so the
		// damage lands on a target that already carries them.
		this.target.addBuff(new SimpleStunBuff().setDuration(this.getPowerCost()), this.owner);
		if (this.chainedSkill != null) {
			this.target.addBuff(new DefenselessDebuff().setDuration(this.getPowerCost()), this.owner);
			CombatHelper.doDamage(this.owner, this.damageValue, this.target);
		} else {
			CombatHelper.doDamage(this.owner, this.getDamageSource(), this.target);
		}
	}
}
