/*
 * Scales the holder's outgoing damage and life steal from the chained skill's stats, and both
 * effects require a stun buff. StoickSkill2.refreshChained adds it only when chainedSkill is
 * non-null, which both methods rely on.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.ILifeSteal;
import com.prirevik.voxelgo.game.buff.IPreDealingDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class StoickSkill2$StoickEpicStunStatus extends BaseStatus implements ILifeSteal, IPreDealingDamageAwareBuff {
	private StoickSkill2 skill;

	protected StoickSkill2$StoickEpicStunStatus(StoickSkill2 skill) {
		this.skill = skill;
	}

	@Override
	public final void onPreDealingDamage(GameEntity target, GameEntity source, AttackContext attack, SkillInstance skillInstance) {

		if (source.hasBuffOfType(IStunBuff.class)) {
			// Adds the amount times the chained skill's Y stat: with Y 0.5, an amount of 80
			// becomes 120.
			attack.setAmount(attack.getAmount() + attack.getAmount() * SkillStats.getStatY(this.skill.chainedSkill));
		}
	}

	@Override
	public final float getLifeStealRate(GameEntity owner) {
		if (owner.hasBuffOfType(IStunBuff.class)) {
			// The chained skill's Z stat is the rate only while the owner has a stun buff;
			// otherwise the rate is zero.
			return SkillStats.getStatZ(this.skill.chainedSkill);
		}
		return 0.0f;
	}
}
