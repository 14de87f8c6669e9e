/*
 * Links a carrier to an owner: onSourceSet records the owner, and withSkill stores the skill plus
 * a primary-damage SkillBuilder. When the carrier dies, onDeath compares its threat with a unit
 * TargetSelector picks for the owner and may grant the owner energy and healing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

/**
 * When the carrier dies with positive threat that is not below the threat of
 * the ally picked for the owner, the owner drains energy and heals itself.
 */
public class PayoutStatus extends BaseStatus implements IDeathAwareBuff, IGenericSkillStatus, IOtherBuffAddAwareBuff, ISourceAwareBuff, LabeledBuff {

	private GameEntity owner;
	private SkillInstance skill;
	private SkillBuilder damageCache;

	@Override
	public final void onDeath(GameEntity self, boolean killing) {
		// A null owner means onSourceSet never ran, and zero or negative threat gives no payout.
		if (owner != null && self.getThreat() > 0) {
			BattleUnit bestAlly = TargetSelector.pickEnemyInBounds(owner, TargetingPresets.ascendingScore);
			// Pays when no unit is picked, and on ties: carrier threat 5 against 5 pays, while 4
			// against 5 does not.
			if (bestAlly == null || self.getThreat() >= bestAlly.getThreat()) {
				CombatHelper.tryAddEnergy(owner, owner, SkillStats.getStatY(skill), true, false, false, skill);
				CombatHelper.healFromSource(owner, owner, damageCache, skill);
			}
		}
	}

	@Override
	public final void onSourceSet(GameEntity source) {
		owner = source;
	}

	@Override
	public final boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff status) {
		// Matches only another PayoutStatus applied by this same owner.
		return status instanceof PayoutStatus && source == owner;
	}

	@Override
	public final LabeledBuff withSkill(SkillInstance skill) {
		this.skill = skill;
		// Built once here and reused by onDeath; calling withSkill again rebuilds it for the new
		// skill.
		damageCache = SkillBuilder.create(skill, DamageType.PRIMARY);
		return this;
	}

}
