/*
 * Duration debuff with custom stacking: another MagicDamageIncreaseDebuff counts as the same buff,
 * with KEEP as its stack rule and STACK as its action. Any other status falls back to the
 * superclass rule and action, and the transfer hook does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class MagicDamageIncreaseDebuff extends SimpleDurationBuff implements IDebuff {

	@Override
	protected final int getStackRule(LabeledBuff other, GameEntity target) {
		if (other instanceof MagicDamageIncreaseDebuff)
			return BuffResult2.KEEP;

		return super.getStackRule(other, target);
	}

	@Override
	protected final boolean isSameBuff(LabeledBuff status, GameEntity target) {
		return status instanceof MagicDamageIncreaseDebuff;
	}

	@Override
	protected final int getStackAction(LabeledBuff status, GameEntity target) {
		if (status instanceof MagicDamageIncreaseDebuff)
			return BuffKind.STACK;

		return super.getStackAction(status, target);
	}

	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
