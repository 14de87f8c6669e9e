/*
 * Unclearable debuff that calls removeBuffsOfType with IShieldBuff when it is added.
 * onOtherBuffAdd answers true for any shield buff offered afterward, and the transfer hook does
 * nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Removes any active shields
 */
public class NotShieldableBuff extends BaseStatus implements IAddAwareBuff, IDebuff, IOtherBuffAddAwareBuff, IUnclearableBuff {
	@Override
	public final void onAdded(GameEntity self, GameEntity originator) {
		self.removeBuffsOfType(IShieldBuff.class);
	}

	@Override
	public final boolean onOtherBuffAdd(GameEntity entity, GameEntity source, LabeledBuff status) {
		return status instanceof IShieldBuff;
	}

	@Override
	public final void onTransfer(BuffTarget dest) {
	}
}
