/*
 * Orders UnitData by getLevel descending, e.g. level 5 ahead of level 3, and falls back to
 * UnitSortOrders.byDefault when the levels are equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class UnitStarComparator implements Comparator {
        @Override
        public final int compare(Object  arg0, Object  arg1)
        {
            UnitData ud1;
            UnitData ud2;
            ud1=(UnitData)arg0;
            ud2=(UnitData)arg1;
            if (ud1.getLevel()!=ud2.getLevel()) return ud2.getLevel() - ud1.getLevel();
            return UnitSortOrders.byDefault.compare(ud1, ud2);
        }
    }
