package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;

/**
 * Buff that requires stat recalculation (reduction).
 */
public class StatReductionBuff extends StatModifyingBuff implements IDebuff, IStatReductionBuff {

    /** Sets the stats to change, with the key of the map being the stat. */
    public final SimpleDurationBuff setStatReductions(ObjectFloatMap<ItemStat> reductions) {
        // The map is stored by reference and holds multipliers or amounts, depending on the
        // subclass.
        statModifiers = reductions;
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getReducedStats() {
        return statModifiers;
    }

    @Override
    public void copyTo(LabeledBuff other) {
        // The copy shares the reduction map instance with the original.
        super.copyTo(other);
        ((StatReductionBuff)other).statModifiers = statModifiers;
    }

    /**
     * The empty body means reductions do nothing on transfer.
     */
    @Override
    public final void onTransfer(BuffTarget newTarget) {
        
    }
}
