/*
 * Bouncing orb effect for HYDRESSA_Skill2 where every collision heals the unit hit by a share of
 * that unit's undebuffed max HP. The share is this skill's stat Y, plus the chained skill's stat Y
 * when one is set. With a chained skill, the owner also gains energy when the unit hit is at or
 * below the share of health given by the chained skill's stat Z. Each collision updates the hit
 * unit in the orb's tracking status, and the status is added to the next orb at each bounce.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.OnKillHandler;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.HYDRESSA_Skill2$HydressaTrackingStatus;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

/**
 * Enemy-bouncing orb that heals the unit it hits by a share of that unit's undebuffed max HP.
 */
final class HydressaOrbImpactEffect extends BouncingProjectileEffect {

	private HYDRESSA_Skill2 skill;

	/**
	 * Every orb uses the same bounce speed of 0.05.
	 */
	HydressaOrbImpactEffect(HYDRESSA_Skill2 skill, int maxBounces) {
		super(maxBounces);
		this.skill = skill;
		this.setBounceSpeed(0.05f);
	}

	@Override
	public final  void onCollide(SceneObject cacheCastSkill, GameEntity damage, GameEntity effectTargeter, Vector3 a, Vector3 b) {
		super.onCollide(cacheCastSkill, damage, effectTargeter, a, b);

		// A fresh tracking status is added to the orb after the parent has handled the collision,
		// with damage as the source.
		cacheCastSkill.addBuff( new HYDRESSA_Skill2$HydressaTrackingStatus(), damage );
	}

	@Override
	protected final  BattleUnit findBounceTarget(SceneObject cacheCastSkill, GameEntity damage) {
		// Bounces pick from TargetSelector.pickOwnSide, ordered by SortOrders.leastMissing.
		return TargetSelector.pickOwnSide(cacheCastSkill, SortOrders.leastMissing, TeamFilter.sameTeamAs(damage));
	}

	@Override
	protected final  void onBounce(SceneObject cacheCastSkill, SceneObject effect, GameEntity damage) {
		// The status found on the current orb is added to the next orb, so tracked units carry
		// across bounces.
		final  HYDRESSA_Skill2$HydressaTrackingStatus buff = cacheCastSkill.getBuffOfType(HYDRESSA_Skill2$HydressaTrackingStatus.class);
		if (buff != null) {
			effect.addBuff(buff, damage);
		}
	}

	@Override
	public final  boolean canCollide(SceneObject cacheCastSkill, GameEntity damage, GameEntity effectTargeter, Vector3 a) {
		// Without a chained skill these keep their defaults, meaning no extra heal share and no
		// energy gain.
		float healthPercent= 0f;
		boolean applyEnergyDrain = false;
		if (skill.chainedSkill != null) {
			healthPercent = SkillInstance.percentToFraction(SkillStats.getStatY(skill.chainedSkill));
			// For example, if percentToFraction of stat Z gives 0.3, a unit at 250 of 1000 HP
			// (0.25) qualifies.
			applyEnergyDrain = effectTargeter.getHealth() / effectTargeter.getMaxHP() <= SkillInstance.percentToFraction(SkillStats.getStatZ(skill.chainedSkill));
		}
		EventBus.send(EffectFactory.createTargetConfig(effectTargeter, ParticleEffect2.WaterSorceress_Skill2_WaterOrb_Impact));
		healthPercent += SkillInstance.percentToFraction(SkillStats.getStatY(skill));
		// For example, shares of 0.1 and 0.05 on 2000 undebuffed max HP heal 300.
		float traveled = healthPercent * effectTargeter.getUndebuffedMaxHP();

		// Each collision stores a new fixed-amount builder on the skill, replacing the previous
		// one.
		skill.effectTargeter = SkillBuilder.fixedDamage(traveled);
		skill.effectTargeter.addListener(new OnKillHandler());

		// The heal is credited to the owner's HYDRESSA_2 skill.
		CombatHelper.healFromSource(skill.owner, effectTargeter, skill.effectTargeter, skill.owner.findSkill(AbilityType.HYDRESSA_2));

		if (applyEnergyDrain) {
			ItemRarity rarity = ItemRarity.RARITY_BLUE;
			// The energy amount is the chained skill's stat W. The chained skill is non-null here,
			// because applyEnergyDrain is only set when one exists.
			CombatHelper.tryAddEnergy(skill.owner, skill.owner, SkillStats.getStatW(skill.chainedSkill), true, true, true, skill.owner.getRarityBlueSkill());
		}


		final  HYDRESSA_Skill2$HydressaTrackingStatus buff = cacheCastSkill.getBuffOfType(HYDRESSA_Skill2$HydressaTrackingStatus.class);
		if (buff != null) {
			// track is only called when untrack returns false.
			if (!buff.untrack(effectTargeter)) {
				buff.track(effectTargeter);
			}
		}

		// The heal, energy and tracking all happen before super.canCollide is asked, so they take
		// effect even when it refuses the collision.
		if (!super.canCollide(cacheCastSkill, damage, effectTargeter, a)) {
			return false;
		} else {
			return true;
		}
	}
}
