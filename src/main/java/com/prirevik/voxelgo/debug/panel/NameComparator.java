/*
 * Orders unit types by their enum constant names using case-sensitive String.compareTo, ignoring
 * display titles; non-UnitType arguments fail the cast.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

final class NameComparator implements Comparator
{
    @Override
    public int compare(Object arg0, Object arg1)
    {
        UnitType type0 = (UnitType)arg0;
        UnitType type1 = (UnitType)arg1;
        return type0.name().compareTo(type1.name());
    }
}
