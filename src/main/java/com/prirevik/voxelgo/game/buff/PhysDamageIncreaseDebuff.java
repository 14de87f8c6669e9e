package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Uses the same stacking scheme as MagicDamageIncreaseDebuff: keep the existing copy and stack the
 * new one.
 */
public class PhysDamageIncreaseDebuff extends SimpleDurationBuff implements IDebuff {

	@Override
	protected final int getStackRule(LabeledBuff other, GameEntity target) {
		// An existing copy is kept; any other status uses the base rule.
		if (other instanceof PhysDamageIncreaseDebuff)
			return BuffResult2.KEEP;

		return super.getStackRule(other, target);
	}

	@Override
	protected final boolean isSameBuff(LabeledBuff status, GameEntity target) {
		return status instanceof PhysDamageIncreaseDebuff;
	}

	@Override
	protected final int getStackAction(LabeledBuff status, GameEntity target) {
		if (status instanceof PhysDamageIncreaseDebuff)
			return BuffKind.STACK;

		return super.getStackAction(status, target);
	}

	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
