/*
 * Duration buff that carries a map of stats to set to fixed values, exposed through getSetStats.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that requires stat recalculation (setting).
 */
public class StatSettingBuff extends SimpleDurationBuff implements ICopyToSpawnBuff, IStatSettingBuff {

    /** The map of stats that this buff sets. */
    protected ObjectFloatMap<ItemStat> statSettings;

    public final SimpleDurationBuff setStatSettings(ObjectFloatMap<ItemStat> settings) {
        statSettings = settings;
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getSetStats() {
        return statSettings;
    }

    @Override
    public final void copyTo(LabeledBuff other) {
        // The copy gets the same map reference, not a new map, so changing entries through either
        // buff affects both.
        super.copyTo(other);
        ((StatSettingBuff)other).statSettings = statSettings;
    }
}
