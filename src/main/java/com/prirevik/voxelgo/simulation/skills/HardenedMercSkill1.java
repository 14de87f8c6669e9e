/*
 * Casting skill that hits one target with a projectile whose damage multiplier grows with that
 * target's threat. Its own picker chooses the target: it takes the ascendingScore pick, but if
 * that unit has no threat it defers to the picker of the owner's HARDENED_MERC_0 skill. A hit
 * listener attached in refreshChained then changes threat on each hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class HardenedMercSkill1 extends CastingSkill implements TargetPicker {

	public HardenedMercSkill1() {
		super();
	}

	protected final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		// Setting the skill itself as picker makes pick below decide the primary target.
		this.primaryProfile.setPicker(this);
		this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
	}

	@Override
	public final void refreshChained() {
		// The listener runs on every hit of this damage source and handles the threat changes.
		damageSource.addListener(new HardenedMercSkill1HitListener(this, (byte) 0));
		if (chainedSkill != null) {
			damageSource.disableTracking(true);
		}
	}

	protected final void applyEffect(String eventName) {
		if (chainedSkill != null) {
			// With a chained skill the base damage is the sum of both skills' stat X; for example
			// 100 and 40 give 140.
			damageSource.setDamage(SkillStats.getStatX(this) + SkillStats.getStatX(chainedSkill));
		} else {
			damageSource.setDamage(SkillStats.getStatX(this));
		}

		// The multiplier is 1 plus stat Y times threat divided by 10000, clamped so it never falls
		// below 1. For example, stat Y 50 and threat 400 give 1 + 2 = 3.
		damageSource.setMultiplier(Math.max(0.0F, SkillStats.getStatY(this) * this.target.getThreat() / 10000.0F) + 1.0F);
		ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, AttackVariant.HARDENED_MERC_ACTIVE, this.target, null, damageSource);
	}

	@Override
	public final  BattleUnit pick(GameEntity attacker, Array<BattleUnit> enemies) {
		// A null pick from ascendingScore is returned as is.
		BattleUnit pickedTarget  = TargetingPresets.ascendingScore.pick(attacker, enemies);
		if (pickedTarget != null && pickedTarget.getThreat() <= 0.0F) {
			// The result of findSkill is used without a null check, so the owner is expected to
			// have a HARDENED_MERC_0 skill.
			final  TargetPicker skill1Picker = this.owner.findSkill(AbilityType.HARDENED_MERC_0).getPrimaryProfile().getPicker();
			if (skill1Picker != null) {
				// The fallback result replaces the first pick, even when the fallback returns
				// null.
				pickedTarget  = skill1Picker.pick(attacker, enemies);
			}
		}

		return pickedTarget;
	}

	@Override
	protected final String getAnimationName() {
		return "skill1";
	}
}
