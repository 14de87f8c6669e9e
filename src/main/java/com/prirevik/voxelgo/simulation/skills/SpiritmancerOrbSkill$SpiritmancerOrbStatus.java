/*
 * Holds the skill's owner in place as a floating orb and writes the orb's runtime state into the
 * shared SpiritmancerOrbSkill. activate stores the damage scale and effect name on the skill, sets
 * its active flag, spawns the orb projectile at the skill's orbPosition and sends the labeled
 * effect event. Each update then puts the owner back at orbPosition and sets its energy to zero.
 * On death, the projectile that activate created is removed. onHealed reports zero healing,
 * onOtherBuffAdd returns false only for CastingFreeze, and all three onSimAction hooks return
 * false.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBlessImmune;
import com.prirevik.voxelgo.game.buff.IDeadAfterWave;
import com.prirevik.voxelgo.game.buff.IDeathAwareBuff;
import com.prirevik.voxelgo.game.buff.IHideBuffIcon;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IOnHealedBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IUninteruptableStatus;
import com.prirevik.voxelgo.game.buff.IUnmovingStatus;
import com.prirevik.voxelgo.game.buff.IUpdateAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.CollisionListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationTask;

public class SpiritmancerOrbSkill$SpiritmancerOrbStatus extends Ethereal implements IAddAwareBuff, IBlessImmune, IDeadAfterWave, IDeathAwareBuff, IHideBuffIcon, IImmovable, IOnHealedBuff, IOtherBuffAddAwareBuff, IUninteruptableStatus, IUnmovingStatus, IUpdateAwareBuff {

	/**
	 * Shared with the owning skill; activate and onDeath read and write its fields directly.
	 */
	private SpiritmancerOrbSkill skill;

	public SpiritmancerOrbSkill$SpiritmancerOrbStatus(SpiritmancerOrbSkill skill) {
		this.skill = skill;
	}

	/**
	 * Depends on orbPosition and orbTimer, which SpiritmancerOrbSkill.onInit sets, so it must run
	 * after init. It is the only place here that assigns orbEffect, which onDeath later removes.
	 */
	public void activate(AttackVariant variant, String effectName, float scale) {
		skill.damageScale = scale;
		skill.active = true;
		skill.effectName = effectName;
		skill.orbEffect = ProjectileSpawner.createUnlinkedProjectile(skill.owner, null, CollisionListener.NO_OP, variant, null, skill.orbPosition, skill.orbTimer, false);
		EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) skill.owner, FrameSequences.getPath(skill.effectName)));
	}

	@Override
	public void onUpdate(GameEntity target, long dt) {
		super.onUpdate(target, dt);
		// The position is overwritten after super.onUpdate, so whatever moved the owner this tick
		// is replaced by the orb's fixed point at height 30.
		skill.owner.getPosition().set(skill.orbPosition);
		// Energy is reset on every update, so it cannot build up while this status is present.
		skill.owner.setEnergy(0.0f);
	}

	@Override
	public boolean onOtherBuffAdd(GameEntity target, GameEntity source, LabeledBuff nextBuff) {
		return !(nextBuff instanceof CastingFreeze);
	}

	@Override
	public final void onDeath(GameEntity owner, boolean wasKilled) {
		skill.owner.getOwner().removeProjectile(skill.orbEffect);
	}

	@Override
	public float onHealed(GameEntity target, float healAmount) {
		// The result is zero whatever healAmount is.
		return 0;
	}

	@Override
	public final boolean onSimActionAdd(GameEntity source, boolean isDuplicate, boolean flag) {
		return false;
	}

	@Override
	public final boolean onSimActionAddTarget(SimulationTask<?> action, GameEntity source, boolean isDuplicate) {
		return false;
	}

	@Override
	public final boolean onSimActionAddSource(SimulationTask<?> action, GameEntity source, boolean isDuplicate) {
		return false;
	}

	@Override
	public String getLabel() {
		return "Spiritmancer Orb Status";
	}

	@Override
	public boolean isPersistent() {
		return false;
	}
}
