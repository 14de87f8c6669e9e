package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The NAME sort: display names ignoring case, then the default order.
 */
final class NameComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        int byName = ud1.getDisplayName().compareToIgnoreCase(ud2.getDisplayName());
        if (byName != 0) return byName;
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
