/*
 * Debuff that carries a map of stats to subtract and keeps the source skill alongside it. A
 * transfer to a new target leaves it unchanged.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Buff that requires stat recalculation (reduction).
 */
public class StatSubtractionBuff extends StatModifyingBuff implements ICopyToSpawnBuff, IDebuff, IStatSubtractionBuff {

    /** The source skill. */
    private SkillInstance skill;

    /**
     * Stores the given map reference itself and returns the buff for chaining.
     */
    public final SimpleDurationBuff setStatSubtractions(ObjectFloatMap<ItemStat> subtractions) {
        statModifiers = subtractions;
        return this;
    }

    @Override
    public final ObjectFloatMap<ItemStat> getSubtractedStats() {
        return statModifiers;
    }

    @Override
    public final void copyTo(LabeledBuff other) {
        super.copyTo(other);
        // The copy shares both the map and the skill references, so edits to the map's entries
        // show on both buffs.
        StatSubtractionBuff copy = (StatSubtractionBuff)other;
        copy.statModifiers = statModifiers;
        copy.skill = skill;
    }

    @Override
    public final void onTransfer(BuffTarget newTarget) {

    }
}
