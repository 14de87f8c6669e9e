/*
 * Skill debuff that lowers the entity's health override while present: onAdded adjusts it by minus
 * reduction and onRemove by plus reduction.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class MaxHPReductionDebuff extends SkillStatus<SkillInstance>implements IAddAwareBuff, IDebuff, IRemoveAwareBuff {

	/**
	 * Read on both add and remove, so it must not change while the debuff is applied, or the two
	 * adjustments will not cancel.
	 */
	private float reduction;

	public final MaxHPReductionDebuff setReduction(float reduction) {
		this.reduction = reduction;
		return this;
	}

	@Override
	public final void onRemove(GameEntity self) {
		self.adjustHealthOverride(reduction);
	}

	@Override
	public final void onAdded(GameEntity self, GameEntity source) {
		self.adjustHealthOverride(-reduction);
	}

	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
