/*
 * Casting skill that picks own-side back-row units, averages their ground positions and throws a
 * lobbed potion projectile to a point near them. The landing is handled by the
 * NoobHeroPotionExplode created in onInit. onInit also builds the potion listener and potionStats,
 * which getPotionStats exposes, so these fields are null before initialisation.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;
import com.prirevik.voxelgo.util.GdxPools;

public class NoobHeroSkill2 extends CastingSkill {
	
	NoobHeroPotionListener potionTrigger;
	
	private NoobHeroPotionExplode potionHandler;

    @Override
    protected final String getAnimationName() { return "skill2"; }

    @Override
	protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.ownSide);
        this.primaryProfile.addFilter(TargetPredicates.backRow);
        // Targets are chosen by filters only, with no picker.
        this.primaryProfile.setPicker(null);
        this.primaryProfile.setAggressive(true);
	}
	
	public final SkillBuilder getPotionStats() { return potionStats; }
	private SkillBuilder potionStats;

	@Override
	protected final void onInit() {
		super.onInit();
		potionHandler = new NoobHeroPotionExplode(this);
		potionTrigger = new NoobHeroPotionListener(this);
		potionStats = SkillBuilder.create(this, DamageType.PRIMARY);
	}
	
	@Override
	protected final void applyEffect(String aspect) {
		// With no selected targets nothing is thrown.
		if (targets.size <= 0) return;
		float targetX = 0, targetY = 0;
		for (int i = 0; i < targets.size; i++) {
			BattleUnit target = targets.get(i);
			targetX += target.getPosition().x;
			targetY += target.getPosition().z;
		}
		targetX = targetX/targets.size;
		targetY = targetY/targets.size;
		// The point lies 35 units from the average toward the owner and is then shifted 35 along
		// x. With the owner at the origin and the average at x=100, z=0, this gives x=65, then
		// x=100.
		Vector3 potionTarget = GdxPools.obtainVector3().set(owner.getPosition()).sub(targetX, 0, targetY).nor().scl(35);
		potionTarget.add(targetX, 0, targetY);
		potionTarget.y = 0;
		potionTarget.x += 35;
		ProjectileSpawner.launchProjectile(owner, null, potionHandler, AttackVariant.NOOB_HERO_POTION, null, potionTarget, null).setLobbed(true);
		GdxPools.freeVector3(potionTarget);
	}
	
}
