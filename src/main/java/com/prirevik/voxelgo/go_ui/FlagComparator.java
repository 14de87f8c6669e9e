package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The FAVORITE sort: units flagged as favourite first, then the default order.
 */
final class FlagComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        if (ud1.isFavorite() != ud2.isFavorite()) return ud1.isFavorite() ? -1 : 1;
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
