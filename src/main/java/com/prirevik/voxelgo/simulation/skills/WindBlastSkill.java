/*
 * A casting skill with primary targeting turned off that moves its owner forward whenever the base
 * cast check passes. Each effect event damages and knocks back enemies in bounds and sends a wind
 * particle effect at the owner's head. On even remaining-hit counts it also heals the owner's side
 * through a separate builder whose listener copies a Haste onto them.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.pathfinding2.AiDispatcher;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.util.GdxPools;

public class WindBlastSkill extends CastingSkill {
	private SkillBuilder hasteBuffTracker;

	@Override
	protected final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		this.primaryProfile.setEnabled(false);
	}

	@Override
	protected final boolean checkCastConditions() {
		if (!super.checkCastConditions()) {
			return false;
		} else {
			// The move is a side effect of the check, so it happens each time the check succeeds.
			AiDispatcher.moveForward(this.owner);
			return true;
		}
	}

	@Override
	protected final String getAnimationName() {
		return "skill1_start,skill1_loop,skill1_loop,skill1_end,skill1_start,skill1_loop,skill1_loop,skill1_end,skill1_start,skill1_loop,skill1_loop,skill1_end";
	}

	@Override
	protected final float getAnimationDelay() {
		return super.getAnimationDelay();
	}

	@Override
	protected final void applyEffect(String event) {
		// Example: remainingHits 4, 2 or 0 triggers the heal, while 3 or 1 does not.
		if (this.remainingHits % 2 == 0) {
			Array<BattleUnit> aliveEnemies = TargetSelector.findOwnSide(this.owner);
			CombatHelper.healTargets(this.owner, aliveEnemies, this.hasteBuffTracker, this);
			TargetSelector.freeArray(aliveEnemies);
		}

		Array<BattleUnit> aliveAllies = TargetSelector.findEnemiesInBounds(this.owner);
		CombatHelper.doDamage(this.owner, this.damageSource, aliveAllies);
		Vector3 aliveEnemyPos = GdxPools.obtainVector3();

		for (int i = 0; i < aliveAllies.size; ++i) {
			aliveEnemyPos.set(aliveAllies.get(i).getPosition());
			// The knockback point sits one unit from the enemy toward the owner. An enemy right of
			// the owner gets x - 1, and one at or left of the owner's x gets x + 1.
			aliveEnemyPos.x += aliveEnemyPos.x > this.owner.getPosition().x ? -1 : 1;
			CombatHelper.knockback(this.owner, aliveAllies.get(i), aliveEnemyPos, this.getPushDistance());
		}

		GdxPools.freeVector3(aliveEnemyPos);
		TargetSelector.freeArray(aliveAllies);
		EventBus.send(EffectFactory.createTargetConfig(this.owner, "Head_Skn_J", ParticleEffect2.AirElemental_skill1_windblast));
	}

	@Override
	protected final void onInit() {
		super.onInit();
		// After super.onInit(), the haste builder gets a Haste lasting getPowerCost(), and
		// damageSource is assigned a new PRIMARY builder.
		this.hasteBuffTracker = SkillBuilder.create(this, DamageType.PRIMARY);
		this.hasteBuffTracker.addListener(new BuffCopyEffect(new Haste().setDuration(this.getPowerCost())));
		this.damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
	}
}
