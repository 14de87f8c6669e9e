/*
 * Casting skill that can only fire at a unit its PlainState listener has marked. refreshChained
 * registers the listener, and the listener stores an enemy in targetUnit. The skill's own filter
 * then admits only that unit, and activation is refused while nothing is marked. The mark is
 * cleared after each activation and on reset.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.PlainState;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class HardenedMercSkill2 extends CastingSkill implements TargetFilter {
	/**
	 * Package-private so the listener can write it; null means no unit is marked.
	 */
	GameEntity targetUnit;

	public HardenedMercSkill2() {
		super();
	}

	@Override
	public final void refreshChained() {
		super.refreshChained();
		// The event name joins the PlainState class name, "_team" and the owner's team, so the
		// listener only hears this team-scoped name.
		EventBus.registerNamed(PlainState.class.getName() + "_team" + this.owner.getTeam(), PlainState.class, new HardenedMercSkill2Listener(this));
	}

	protected final void clearPrimaryTargeting() {
		super.clearPrimaryTargeting();
		// The skill acts as the filter itself, through matches below.
		this.primaryProfile.addFilter(this);
	}

	public final boolean tryActivate(boolean flag) {
		// Without a marked unit, activation fails before the parent check runs.
		return this.targetUnit == null ? false : super.tryActivate(flag);
	}

	protected final void applyEffect(String eventName) {
		ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, AttackVariant.HARDENED_MERC_TRIPLE, this.target, null, damageSource);
	}

	protected final void onReset() {
		super.onReset();
		// Clearing on reset means a pick does not outlive a reset.
		this.targetUnit = null;
	}

	protected final void finishActivation(boolean flag) {
		super.finishActivation(flag);
		// The mark is cleared after the parent finishes, so the next cast needs a fresh mark.
		this.targetUnit = null;
	}

	public final boolean matches(GameEntity unusedAttacker, BattleUnit defender) {
		// This is an identity check against the marked unit.
		return defender == this.targetUnit;
	}

	@Override
	protected final String getAnimationName() {
		return "skill2";
	}
}
