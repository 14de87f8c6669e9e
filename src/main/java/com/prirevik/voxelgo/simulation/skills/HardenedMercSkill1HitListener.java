/*
 * Hit listener for HardenedMercSkill1 that always sets the hit unit's threat to zero. When the
 * skill has a chained skill, it first moves that threat to the highest-health unit on the hit
 * unit's team.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

final class HardenedMercSkill1HitListener implements HitListener {

	private HardenedMercSkill1 skill;

	private HardenedMercSkill1HitListener(HardenedMercSkill1 skill) {
		this.skill = skill;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	HardenedMercSkill1HitListener(HardenedMercSkill1 skill, byte unused) {
		this(skill);
	}

	public final  void onHit(GameEntity unusedOwner, GameEntity target, AttackContext attackContext) {
		if (skill.chainedSkill != null) {
			BattleUnit ally = TargetSelector.pickEnemyInBounds(skill.owner, SortOrders.highestHealth, TeamFilter.sameTeamAs(target));
			// For example, threat 150 drops to 149.99 and the ally gains 150, while threat 50
			// stays and the ally gains 50.01.
			if (target.getThreat() >= 100.0F) {
				target.setThreat(target.getThreat() - 0.01F);
			}

			if (ally != null) {
				ally.setThreat(ally.getThreat() + target.getThreat() + 0.01F);
			}
		}

		// This runs whether or not a chained skill is set.
		target.setThreat(0.0F);
	}
}
