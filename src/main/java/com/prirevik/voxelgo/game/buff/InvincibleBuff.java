/*
 * Duration status that reports invincibility and treats any other InvincibleBuff as the same buff,
 * choosing REPLACE for stacking; its transfer hook does nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Marker status that makes the target invincible
 */
public class InvincibleBuff extends SimpleDurationBuff implements IInvincible, ITransferrable {

	@Override
	protected final boolean isSameBuff(LabeledBuff status, GameEntity target) {
		return status instanceof InvincibleBuff;
	}

	@Override
	protected final int getStackRule(LabeledBuff status, GameEntity target) {
		if (status instanceof InvincibleBuff)
			return BuffResult2.REPLACE;

		return super.getStackRule(status, target);
	}

	@Override
	protected final int getStackAction(LabeledBuff status, GameEntity target) {
		// Any status that is not an InvincibleBuff gets REFRESH here instead of the superclass
		// action, unlike getStackRule, which falls back to super.
		if (status instanceof InvincibleBuff)
			return BuffKind.STACK;

		return BuffKind.REFRESH;
	}

	@Override
	public final boolean isInvincible() {
		return true;
	}

	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
