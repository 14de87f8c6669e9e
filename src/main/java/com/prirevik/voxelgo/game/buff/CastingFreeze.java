/*
 * Timed status that records who applied it and whether casting is allowed. castable starts true,
 * and blockCasting sets it to false.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class CastingFreeze extends SimpleDurationBuff implements ISourceAwareBuff, LabeledBuff {

    private GameEntity source;
    private boolean castable = true;

    public final boolean isCastable() {
        return castable;
    }

    public final void blockCasting(boolean block) {
        this.castable = false;
    }

    @Override
    public final void onSourceSet(GameEntity source) {
        this.source = source;
    }

    @Override
    public final GameEntity getSource() {
        return source;
    }

}
