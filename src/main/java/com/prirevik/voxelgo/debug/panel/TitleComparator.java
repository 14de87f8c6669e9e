/*
 * Orders unit types only by the display names that DisplayStringUtil.unitName returns, compared
 * case-sensitively with String.compareTo. Non-UnitType arguments fail the cast.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Comparator;

final class TitleComparator implements Comparator
{
    @Override
    public int compare(Object arg0, Object arg1)
    {
        UnitType type0 = (UnitType)arg0;
        UnitType type1 = (UnitType)arg1;
        
        String title0 = DisplayStringUtil.unitName(type0);
        String title1 = DisplayStringUtil.unitName(type1);
        
        return title0.compareTo(title1);
    }
}
