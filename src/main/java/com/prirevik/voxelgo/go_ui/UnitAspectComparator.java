package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The ASPECT sort: units grouped by aspect (UnitStats.getUnitGroup) in PowerType order, so the
 * hero list can put one header above each aspect; inside an aspect the default order.
 */
final class UnitAspectComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        int aspect1 = UnitStats.getUnitGroup(ud1.getUnitType()).ordinal();
        int aspect2 = UnitStats.getUnitGroup(ud2.getUnitType()).ordinal();
        if (aspect1 != aspect2) return Integer.compare(aspect1, aspect2);
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
