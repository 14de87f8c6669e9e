package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that requires stat recalculation (amplification).
 */
public class StatAmplificationBuff extends StatModifyingBuff implements ICopyToSpawnBuff, IStatAmplificationBuff, LabeledBuff {

    /**
     * Sets the stat amps, with the key of the map being the stat.
     */
    public final SimpleDurationBuff setStatAmplifications(ObjectFloatMap<ItemStat> stats) {
        // The map is stored by reference, not copied, so later edits to it change this buff.
        statModifiers = stats;
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getAmplifiedStats() {
        return statModifiers;
    }

    @Override
    public final void copyTo(LabeledBuff other) {
        // The copy shares the same amplification map instance.
        super.copyTo(other);
        ((StatAmplificationBuff)other).statModifiers = statModifiers;
    }
}
