/*
 * One-shot skill status that holds a source, a target and a damage SkillBuilder. When onEntityInit
 * runs, it deals that damage from the source to the target and then removes itself from its owner.
 * It reports itself as neither persistent nor blocking.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Deals cached damage from the source to the target when initialized.
 */
public class PreInitDamageCacheStatus extends SkillStatus<SkillInstance>implements IEntityInitializationStatus {

	private GameEntity target;
	private GameEntity source;
	private SkillBuilder damageCache;

	public PreInitDamageCacheStatus(GameEntity source, GameEntity target, SkillBuilder damageCache) {
		this.target = target;
		this.source = source;
		this.damageCache = damageCache;
	}

	/**
	 * Deals the cached damage once, then removes this status
	 */
	@Override
	public final void onEntityInit() {
		CombatHelper.doDamage(source, damageCache, target);
		// Removed right after dealing the damage, so the cached hit is spent once.
		getOwner().removeBuff(this);
	}

	@Override
	public final String getLabel() {
		return "Pre Init Damage Cache";
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean isBlocking() {
		return false;
	}
}
