package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The STARS sort (held by UnitSortOrders.byStars): more stars first, then the default order.
 */
final class LevelDescComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        if (ud1.getStars() != ud2.getStars()) return ud2.getStars() - ud1.getStars();
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
