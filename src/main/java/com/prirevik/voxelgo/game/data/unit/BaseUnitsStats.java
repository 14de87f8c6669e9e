/*
 * Abstract base for unit stats that passes 1 and EmptyUnitEnum to BaseStats; the units set it
 * keeps starts empty.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.voxelgo.game.data.BaseStats;

import java.util.EnumSet;

public abstract class BaseUnitsStats extends BaseStats<EmptyUnitEnum> {
    private final EnumSet<EmptyUnitEnum> units = EnumSet.noneOf(EmptyUnitEnum.class);

    public BaseUnitsStats() {
        super(1, EmptyUnitEnum.class);
    }
}
