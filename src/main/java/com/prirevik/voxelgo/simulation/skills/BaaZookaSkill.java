package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

/**
 * Baa Zooka's first skill: a shell at the closest target that blinds and damages every unit around
 * the impact (BlindHitListener).
 */
public class BaaZookaSkill extends CastingSkill {

	private SkillBuilder blindShot;

	@Override
	protected final void onInit() {
		super.onInit();
		// The shell carries only the listener; the listener deals the damage source's damage.
		this.blindShot = SkillBuilder.forHitListener(new BlindHitListener(this));
	}

	@Override
	protected final void applyEffect(String event) {
		// The shell and its trail fire together; only the shell carries the hit.
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BAA_ZOOKA_1, this.blindShot);
		ProjectileSpawner.createProjectileAtTarget(this.owner, this.target, AttackVariant.BAA_ZOOKA_1_TRAIL, null);
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}

	@Override
	public final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
	}
}
