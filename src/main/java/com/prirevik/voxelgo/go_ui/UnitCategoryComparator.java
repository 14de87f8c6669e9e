/*
 * Orders UnitData so units accepted by FilterSet.positiveCount come first. Next it orders by the
 * ordinal of the passive HeroRole from UnitStats, lower first, and UnitSortOrders.bySmValue breaks
 * any remaining ties.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.HeroRole;

import java.util.Comparator;

final class UnitCategoryComparator implements Comparator {



    @Override
    public final int compare(Object arg0, Object arg1) {

        UnitData data1=(UnitData)arg0, data2=(UnitData)arg1;

        boolean released1, released2;
        released1 = FilterSet.positiveCount.accepts(data1);
        released2 = FilterSet.positiveCount.accepts(data2);
        if (released1!=released2)
        {
            if (released1) return -1;
            if (released2) return 1;
        }

        final HeroRole role1 = UnitStats.getPassive(data1.getUnitType());
        final HeroRole role2 = UnitStats.getPassive(data2.getUnitType());
        // Ordinals are small, so the difference cannot overflow; e.g. ordinals 1 and 3 give -2,
        // which puts the first unit ahead.
        if (role1!=role2) return role1.ordinal()-role2.ordinal();

        return UnitSortOrders.bySmValue.compare(data1, data2);
    }
}
