package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Buff that requires stat recalculation (increase).
 */
public class StatAdditionBuff extends StatModifyingBuff implements ICopyToSpawnBuff, IStatAdditionBuff, LabeledBuff {

    /** Sets the stats to change, with the key of the map being the stat. */
    public SimpleDurationBuff setStatAdditions(ObjectFloatMap<ItemStat> additions) {
        // The map is stored by reference, not copied, so later edits to it change this buff.
        statModifiers = additions;
        return this;
    }

    @Override
    public ObjectFloatMap<ItemStat> getAdditiveStats() {
        return statModifiers;
    }

    @Override
    public final void copyTo(LabeledBuff other) {
        // The copy shares the same map instance, so changes to one buff's stats affect the other.
        super.copyTo(other);
        ((StatAdditionBuff)other).statModifiers = statModifiers;
    }
}
