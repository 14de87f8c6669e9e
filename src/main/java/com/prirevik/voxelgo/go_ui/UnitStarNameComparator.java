/*
 * Orders UnitData by getLevel descending and breaks ties with UnitSortOrders.byFlag; that
 * tie-breaker is its only difference from UnitStarComparator.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class UnitStarNameComparator implements Comparator {
            
        
            @Override
            public final int compare(Object arg0, Object arg1)
            {
                UnitData lhs, rhs;
                lhs=(UnitData)arg0;
                rhs=(UnitData)arg1;
                if (lhs.getLevel()!=rhs.getLevel()) return rhs.getLevel() - lhs.getLevel();
                return UnitSortOrders.byFlag.compare(lhs, rhs);
            }
        }
