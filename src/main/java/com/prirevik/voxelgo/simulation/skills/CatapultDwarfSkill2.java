/*
 * Casting skill that fires CATAPULT_DWARF_2 projectiles, and a stun listener on the damage source
 * acts on their hits. Without a chained skill it fires one projectile at the current target. With
 * one, refreshChained raises maxTargets to 2 and adds the chained X stat as a flat bonus.
 * applyEffect then gathers targets from the primary profile, sorts them by farthestOrder and fires
 * at up to maxTargets of them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RankingOrders;

public class CatapultDwarfSkill2 extends CastingSkill {
	private HitListener stunListener;
	/**
	 * Projectile cap for the chained path. It starts at 1, and refreshChained raises it to 2 when
	 * a chained skill is present.
	 */
	private int maxTargets = 1;
	
	@Override
	protected String getAnimationName() {
		return "skill2";
	}

	@Override
    protected void clearPrimaryTargeting() {
        super.clearPrimaryTargeting();
        this.primaryProfile.setPicker(RankingOrders.ascendingRank);
    }

	@Override
	protected void applyEffect(String cue) {
		if (this.chainedSkill != null) {
			this.targets.clear();
			TargetSelector.collectFromQuery(this.owner, this.targets, this.getPrimaryProfile());
			this.targets.sort(this.farthestOrder);
			// An empty query fires nothing on the chained path, even if a current target exists.
			if (this.targets.size == 0) {
                return;
            }
			for (int i = 0; i < this.targets.size; i++) {
				if (i >= this.maxTargets) {
					break;
				}
				if (this.targets.get(i) != null) {
					ProjectileSpawner.createProjectileAtTarget(this.owner, this.targets.get(i), AttackVariant.CATAPULT_DWARF_2, this.damageSource);
				}
			}
			return;
		}
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.CATAPULT_DWARF_2, this.damageSource);
	}

	@Override
	public void refreshChained() {
		super.refreshChained();
		if (this.chainedSkill != null) {
			this.maxTargets = 2;
			this.damageSource.setFlatBonus(SkillStats.getStatX(this.chainedSkill));
		}
		this.stunListener = new CatapultDwarfStunListener(this);
		this.damageSource.addListener(this.stunListener);
	
	}
}
