/*
 * Orders component names by their index in the registry's cached dependency order, so dependencies
 * sort before the components that need them.
 */
package com.prirevik.common.specialevent;

import java.util.Comparator;

final class ComponentOrderComparator implements Comparator
{
    @Override
    public final int compare(Object o1, Object o2)
    {
        String s1 = (String)o1;
        String s2 = (String)o2;
        return SpecialEventRegistry.componentOrder.get(s1).intValue() - SpecialEventRegistry.componentOrder.get(s2).intValue();
    }
}
