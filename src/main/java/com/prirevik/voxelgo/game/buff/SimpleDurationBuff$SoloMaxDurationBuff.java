package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Merges with another buff only when that buff's class is assignable from this one's.
 */
public abstract class SimpleDurationBuff$SoloMaxDurationBuff extends SimpleDurationBuff {

    @Override
    protected boolean isSameBuff(LabeledBuff buff, GameEntity source) {
        // Matches a buff of the same class or of a superclass of this one, so a subclass can merge
        // into its parent's instance.
        return buff.getClass().isAssignableFrom(this.getClass());
    }

    @Override
    protected int getStackRule(LabeledBuff buff, GameEntity source) {
        return BuffResult2.MERGE;
    }

    @Override
    protected final int getStackAction(LabeledBuff buff, GameEntity source) {
        return BuffKind.MAX;
    }
}
