/*
 * Orders unit types first by the name of the hero role that UnitStats.getPassive returns for each,
 * and only when both roles are the same, by their display names from DisplayStringUtil.unitName.
 * It is a raw Comparator, so each argument is cast to UnitType and any other type throws
 * ClassCastException.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Comparator;

final class ClassTitleComparator implements Comparator
{
    @Override
    public int compare(Object arg0, Object arg1)
    {
        UnitType type0 = (UnitType)arg0;
        UnitType type1 = (UnitType)arg1;
        
        HeroRole role0 = UnitStats.getPassive(type0);
        HeroRole role1 = UnitStats.getPassive(type1);
        
        // Roles are enum constants, so == is enough to detect the same role. For example, two
        // types sharing one role fall through to their titles, while different roles compare by
        // role name alone, whatever the titles are.
        if (role0 == role1)
        {
            String title0 = DisplayStringUtil.unitName(type0);
            String title1 = DisplayStringUtil.unitName(type1);
            return title0.compareTo(title1);
        }
            
        return role0.name().compareTo(role1.name());
    }
}
