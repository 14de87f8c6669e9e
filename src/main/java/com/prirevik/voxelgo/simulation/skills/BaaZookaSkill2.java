/*
 * Fires two projectiles at the current target when the cast effect triggers: a damaging one tied
 * to the secondary damage source, and a trail one with no damage source. It also switches the
 * primary profile's picker to the closest-target picker and hooks an area-hit listener onto the
 * secondary source whenever the chain is refreshed.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class BaaZookaSkill2 extends CastingSkill {
	@Override
	protected final void applyEffect(String event) {
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BAA_ZOOKA_2, this.secondaryDamageSource);
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BAA_ZOOKA_2_TRAIL, null);
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}

	@Override
	public final void refreshChained() {
		super.refreshChained();
		this.secondaryDamageSource.addListener(new AreaHitListener(this));
	}

	@Override
	public final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
	}
}
