/*
 * Bouncing orb effect for HYDRESSA_Skill2 that sets the damage of the orb's SkillBuilder from
 * skill stats on each collision. It also plays the impact particle and updates the hit unit in the
 * orb's tracking status. Bounce targets come from pickEnemyInBounds in leastMissing order, on the
 * same team as the entity passed as damage. The tracking status found on the orb is added to the
 * next orb at each bounce.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.HYDRESSA_Skill2$HydressaTrackingStatus;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class HydressaTrackingOrbEffect extends BouncingProjectileEffect {

	private HYDRESSA_Skill2 skill;

	HydressaTrackingOrbEffect(HYDRESSA_Skill2 skill, int maxBounces) {
		super(maxBounces);
		this.skill = skill;
		this.setBounceSpeed(0.05f);
	}

	@Override
	public final  void onCollide(SceneObject cacheCastSkill, GameEntity damage, GameEntity effectTargeter, Vector3 a, Vector3 b) {
		super.onCollide(cacheCastSkill, damage, effectTargeter, a, b);

		cacheCastSkill.addBuff(new HYDRESSA_Skill2$HydressaTrackingStatus(),	damage );
	}

	@Override
	protected final  BattleUnit findBounceTarget(SceneObject cacheCastSkill, GameEntity damage) {
		// Unlike the healing orb, which uses pickOwnSide, this one picks bounce targets through
		// pickEnemyInBounds.
		return TargetSelector.pickEnemyInBounds(cacheCastSkill, SortOrders.leastMissing, TeamFilter.sameTeamAs(damage));
	}

	@Override
	protected final  void onBounce(SceneObject cacheCastSkill, SceneObject effect, GameEntity damage) {
		final  HYDRESSA_Skill2$HydressaTrackingStatus buff = cacheCastSkill.getBuffOfType(HYDRESSA_Skill2$HydressaTrackingStatus.class);
		if (buff != null) {
			effect.addBuff(buff, damage);
		}
	}

	@Override
	public final  boolean canCollide(SceneObject cacheCastSkill, GameEntity damage, GameEntity effectTargeter, Vector3 a) {
		Attacker simulation  = cacheCastSkill.getSimulation();
		// Only a SkillBuilder simulation is updated; any other Attacker keeps its damage.
		if (simulation instanceof SkillBuilder) {
			// With a chained skill, only the flat bonus is set, to the chained skill's stat X, and
			// the base damage is left unchanged. Without one, the base damage becomes this skill's
			// stat X.
			if (skill.chainedSkill != null) {
				((SkillBuilder)simulation).setFlatBonus(SkillStats.getStatX(skill.chainedSkill));
			}
			else {
				((SkillBuilder)simulation).setDamage(SkillStats.getStatX(skill));
			}
		}

		EventBus.send(EffectFactory.createTargetConfig(effectTargeter, ParticleEffect2.WaterSorceress_Skill2_WaterOrb_Impact));
		final  HYDRESSA_Skill2$HydressaTrackingStatus buff = cacheCastSkill.getBuffOfType(HYDRESSA_Skill2$HydressaTrackingStatus.class);
		// track is only called when untrack returns false.
		if (buff != null) {
			if (!buff.untrack(effectTargeter)) {
				buff.track(effectTargeter);
			}
		}

		// The damage update, particle and tracking happen before super.canCollide, so they apply
		// even when it refuses the collision.
		if (!super.canCollide(cacheCastSkill, damage, effectTargeter, a)) {
			return false;
		} else {
			return true;
		}
	}
}
