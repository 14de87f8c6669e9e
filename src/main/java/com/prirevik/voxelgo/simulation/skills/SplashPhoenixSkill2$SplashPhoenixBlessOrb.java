/*
 * A status that orbits a bubble projectile around its holder, strips the holder's debuffs when
 * added, and softens one hit before bursting. modifyDamage reduces the first qualifying hit and
 * sets triggered. onAttack does nothing until triggered is set; then it deals the skill's attack,
 * plays the burst and remaining-bubbles effects, removes this status and sets popped. onRemove
 * deletes the projectile that onAdded created. Several orbs can sit on one unit, spaced by
 * angleOffset.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IBlessed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.IModifyTakenDamageStage1;
import com.prirevik.voxelgo.game.buff.IOnAttackStatus;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.OrbitalMotion;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;
import aurelienribon.tweenengine.TweenEquations;

/**
 * Attaches animated bubbles to afflicted units that "pop" when the damage condition is met
 */
public class SplashPhoenixSkill2$SplashPhoenixBlessOrb extends SkillStatus<SplashPhoenixSkill2> implements IAddAwareBuff, IBlessed, IBuff, IModifyTakenDamageStage1, IOnAttackStatus, IRemoveAwareBuff {
	/**
	 * Starting angle for the orbit effects. SplashPhoenixSkill2.applyEffect sets it before adding
	 * the buff, because onAdded reads it.
	 */
	float angleOffset = 0;

	private SceneObject projectile;
	/**
	 * Together with triggered this forms a one-way sequence: untriggered, triggered, popped.
	 * Neither flag is ever reset, so each orb reduces and pops at most once.
	 */
	private boolean popped = false;
	private boolean triggered = false;


	@Override
	public final void onAdded(GameEntity target, GameEntity source) {
		// Projectile that orbits the target
		this.projectile = ProjectileSpawner.createProjectileAtPoint(source, target.getPosition(), skill.getSkillElement());
		// Remove all debuffs on this unit
		target.removeBuffsOfType(IDebuff.class);

		long duration = 1000;
		OrbitalMotion effect = SimulationFactory.createOrbitEffect(projectile, target, 0.5f, 0.3f, 0.0f, 0.5f, 0.333f, 1.0f, angleOffset, duration);
		effect.setHeightCurve(TweenEquations.easeInOutQuad);
		// Create a second effect, ping-ponging - this one drives the projectile
		effect = SimulationFactory.createOrbitEffect(projectile, target, 0.3f, 0.7f, 0.5f, 0.5f, 0.333f, 1.0f, angleOffset, duration);
		effect.setPingPong(true);
		effect.setHeightCurve(TweenEquations.easeInOutQuad);
		projectile.addAction(effect);
	}

	@Override
	public final float modifyDamage(GameEntity target, GameEntity source, float damage, AttackContext context, SkillInstance skill) {
		// If we've already popped or triggered, this is a no-op
		// Otherwise, if our instance is the current bless orb, we reduce the damage
		if (!this.popped && !this.triggered && this == this.getOwner().getBuffOfType(SplashPhoenixSkill2$SplashPhoenixBlessOrb.class)) {
			this.triggered = true;
			// Damage is scaled by 1 minus the Y stat, clamped to [0,1]. Y 0.4 turns 100 into 60, Y
			// 1.5 gives 0, and Y -0.2 clamps to 1, so damage is never raised.
			damage *= MathUtils.clamp(1 - SkillStats.getStatY(this.skill), 0, 1);
		}
		return damage;
	}

	@Override
	public final void onAttack(GameEntity target, GameEntity source, AttackContext context) {
		// We pop once the damage reduction has triggered
		if (this.triggered && !this.popped) {
			// The pop damage goes from the orb's holder (source, the attacked unit) to its attacker.
			CombatHelper.doDamage(source, target, this.skill.builder.createAttack(), this.skill);
			// Bubble burst particle effect
			EventBus.send(EffectFactory.createOffsetConfig(
					this.projectile.getPosition(),
					ParticleEffect2.SplashPhoenix_skill2_bubble_burst,
					-1, 1));
			// The count includes this orb, since removeBuff runs only below. So 3 means two orbs
			// remain after this pop, and 2 means one remains.
			Array<SplashPhoenixSkill2$SplashPhoenixBlessOrb> blessStatuses = this.getOwner().getBuffsOfType(SplashPhoenixSkill2$SplashPhoenixBlessOrb.class);
			int numBless = blessStatuses.size;
			// The size is copied out before the array goes to GdxPools.freeArray, so nothing reads
			// the array afterwards.
			GdxPools.freeArray(blessStatuses);
			if (numBless == 3) {
				EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.skill.getOwnerUnit(), FrameSequences.getPath("splash_phoenix_skill2_bubbles_med")));
			}
			if (numBless == 2) {
				EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.skill.getOwnerUnit(), FrameSequences.getPath("splash_phoenix_skill2_bubbles_low")));
			}
			EventBus.send(EffectFactory.createLabeledEntityEvent((GameEntity) this.skill.getOwnerUnit(), FrameSequences.getPath("splash_phoenix_skill2_pop_a")));
			this.getOwner().removeBuff(this);
			// Any later onAttack call on this instance does nothing.
			this.popped = true;
		}
	}

	@Override
	public final void onRemove(GameEntity owner) {
		// Relies on onAdded having created the projectile.
		this.projectile.getOwner().removeProjectile(this.projectile);
	}

	@Override
	public final void onTransfer(BuffTarget target) {
		// no-op
	}
}
