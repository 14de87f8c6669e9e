/*
 * Launches a frost projectile at the closest target, and a listener added on refresh knocks back
 * each unit it hits. With a chained skill, each cast turns the owner's shields into damage and
 * consumes every SimpleShieldBuff the owner holds.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.util.GdxPools;

public class FrostBiterSkill2 extends CastingSkill {

	public FrostBiterSkill2() {}
	
	/**
	 * With a chained skill, the projectile deals bonus damage based on the owner's
	 * current shields, which are then removed.
	 */
	@Override
	protected final void applyEffect(String messageID) {
		if (chainedSkill != null) {
			damageSource.setDamage(SkillStats.getStatX(chainedSkill));
			
			float shield = 0;
			Array<SimpleShieldBuff> buffs = owner.getBuffsOfType(SimpleShieldBuff.class);
			for (int i = 0; i < buffs.size; i++) {
				SimpleShieldBuff buff = buffs.get(i);
				shield += buff.getShieldAmount2();
			}
			// The array goes back to the pool once the shield amounts are summed, before the buffs
			// are removed.
			GdxPools.freeArray(buffs);

			owner.removeBuffsOfType(SimpleShieldBuff.class);
			// Stat Y is a percentage. For example, chained X of 20, shields totalling 100 and Y of
			// 50 give 20 + 100 * 0.5 = 70. With no shields, the damage is just X.
			damageSource.setDamage(SkillStats.getStatX(chainedSkill) + (shield * (SkillStats.getStatY(chainedSkill) * 0.01f)));
		}

		ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.FROST_BITER_2, damageSource);
	}

	/**
	 * Adds the listener that knocks each target back.
	 */
	@Override
	public final void refreshChained() {
		super.refreshChained();
		damageSource.addPostListener(new FrostBiterHitListener(this));
	}
	
	@Override
	public final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		primaryProfile.setPicker(TargeterFactory.closestTargeter);
	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}
}
