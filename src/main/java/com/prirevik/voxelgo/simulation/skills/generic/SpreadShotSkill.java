/*
 * Basic attack whose bonus and targets depend on the owner having a spread shot skill.
 * refreshChained looks that skill up and sets the damage source's flat bonus to its X stat.
 * applyEffect launches one projectile at each front-row enemy in bounds. Without spread shot or
 * such enemies, it clears the bonus and falls back to the plain basic attack.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.TargetQuery;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.simulation.skills.common.StubSkill;

/** Basic attack that shoots every matching target when its owner has the spread shot skill. */
public class SpreadShotSkill extends BasicAttackSkill {
	private StubSkill spreadShot;
	private TargetQuery spreadShotBuilder;

	public SpreadShotSkill() {
	}

	@Override
	public final void refreshChained() {
		super.refreshChained();

		// The cast requires the found skill to be a StubSkill or null; any other skill type
		// throws.
		spreadShot = (StubSkill)owner.findSkill(AbilityType.SPREAD_SHOT);
		if (spreadShot != null) {
			this.damageSource.setFlatBonus(SkillStats.getStatX(this.spreadShot));
		}
	}

	@Override
	protected final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		// A fresh query on each clearing keeps the front-row filter from piling up over repeated
		// calls.
		spreadShotBuilder = new TargetQuery();
		if (spreadShot != null) {
			spreadShotBuilder.addFilter(TargetPredicates.frontRow);
		}
	}

	@Override
	protected final void applyEffect(String triggerKey) {
		// The returned array is freed on both the spread path and the fallback path.
		Array<BattleUnit> allies = TargetSelector.findEnemiesInBounds(owner, TargetPredicates.frontRow, TargetSelector.inBounds);
		// The bonus must be cleared here, because refreshChained left it at the spread shot stat
		// and the single-target fallback would otherwise carry it.
		if (spreadShot == null || allies.isEmpty()) {
			damageSource.setFlatBonus(0);
			TargetSelector.freeArray(allies);
			super.applyEffect(triggerKey);
		} else {
			damageSource.setFlatBonus(SkillStats.getStatX(spreadShot));
			// The projectile range is only overridden by a positive minimum range.
			if (this.getMinRange() > 0) {
				projectileEffect.setRange(getMinRange());
			}

			// Every projectile shares the one damage source. With three front-row enemies, three
			// hits land, each including the X-stat bonus.
			for (int i = 0; i < allies.size; i++) {
				ProjectileSpawner.launchProjectile(owner, null, projectileEffect, SkillStats.getTargetType(skill),
					allies.get(i), getLaunchOffset(), damageSource);
			}
			TargetSelector.freeArray(allies);
		}
	}
}
