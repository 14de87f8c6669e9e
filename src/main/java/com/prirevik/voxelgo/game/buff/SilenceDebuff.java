/*
 * A timed debuff that carries the ISilence marker. Every SilenceDebuff counts as the same buff, so
 * a new one merges into the existing one with the max stack action, and transferring it does
 * nothing.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class SilenceDebuff extends SimpleDurationBuff implements IDebuff, ISilence {

    @Override
    protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        return buff instanceof SilenceDebuff;
    }

    @Override
    protected final int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.MERGE;
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }

    @Override
    public final void onTransfer(BuffTarget target) {
    }
}
