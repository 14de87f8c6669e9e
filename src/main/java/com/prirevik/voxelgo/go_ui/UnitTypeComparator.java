package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The ROLE sort: units grouped by their role (UnitStats.getPassive) in HeroRole order, so the hero
 * list can put one header above each role; inside a role the default order.
 */
final class UnitTypeComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        int role1 = UnitStats.getPassive(ud1.getUnitType()).ordinal();
        int role2 = UnitStats.getPassive(ud2.getUnitType()).ordinal();
        if (role1 != role2) return Integer.compare(role1, role2);
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
