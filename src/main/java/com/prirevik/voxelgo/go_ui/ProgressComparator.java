package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The ASCENSION sort: maxed heroes first, then heroes that can ascend, then the rest (the groups
 * HeroManagementScreen puts its ascension headers over), each group in the default order.
 */
final class ProgressComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        int group1 = ascensionGroup(ud1);
        int group2 = ascensionGroup(ud2);
        if (group1 != group2) return group1 - group2;
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }

    private static int ascensionGroup(UnitData unit) {
        if (AbilityRules.hasMaxAscension(unit)) return 0;
        if (ContentHelper.getContentStats().isAscensionHero(unit.getUnitType())) return 1;
        return 2;
    }
}
