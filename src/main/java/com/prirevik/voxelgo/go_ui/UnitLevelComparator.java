/*
 * Orders UnitData so units accepted by FilterSet.positiveCount come first, then by power
 * descending. UnitSortOrders.byDefault breaks any remaining ties.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class UnitLevelComparator implements Comparator {
                    @Override
                    public final int compare(Object  arg0, Object  arg1)
                    {
                        UnitData ud1, ud2;
                        ud1=(UnitData)arg0;
                        ud2=(UnitData)arg1;

                        boolean cond1 = FilterSet.positiveCount.accepts(ud1), cond2 = FilterSet.positiveCount.accepts(ud2);
                        if (cond1!=cond2) {
                            if (cond1) {  return -1;  }
                            if (cond2) {    return 1;   }
                        }
                        // Subtracting ud1 from ud2 puts higher power first, e.g. powers 300 and
                        // 200 give -100, so ud1 leads.
                        if (ud1.getPower()!=ud2.getPower()) return ud2.getPower() - ud1.getPower();
                        return UnitSortOrders.byDefault.compare(ud1, ud2);
                    }
                }
