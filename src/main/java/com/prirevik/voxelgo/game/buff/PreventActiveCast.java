/*
 * Carries a cast chance, 100 unless setCastChance changes it, which copyTo transfers to another
 * PreventActiveCast.
 */
package com.prirevik.voxelgo.game.buff;

/**
 * Prevents this unit from casting active skills.
 */
public class PreventActiveCast extends BaseStatus implements ICopyableBuff, IUnclearableBuff, IBuff {
    private int castChance = 100;

    public final PreventActiveCast setCastChance(int castChance) {
        this.castChance = castChance;
        return this;
    }

    public final int getCastChance() {
        return castChance;
    }

    @Override
    public final void copyTo(LabeledBuff other) {
        // The cast throws ClassCastException when other is not a PreventActiveCast.
        PreventActiveCast that = (PreventActiveCast) other;
        that.castChance = castChance;
    }
}
