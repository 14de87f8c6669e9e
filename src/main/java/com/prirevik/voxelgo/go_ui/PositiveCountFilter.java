/*
 * Accepts a unit only when getLevel() is greater than zero, so units at level zero or below are
 * rejected.
 */
package com.prirevik.voxelgo.go_ui;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.objects.UnitData;

final class PositiveCountFilter implements ValueFilter<UnitData> {
    @Override
    public final boolean accepts(UnitData unit) {
        return unit.getLevel() > 0;
    }
}
