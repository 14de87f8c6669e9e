/*
 * Sorts IShieldBuff objects in ascending order of shield amount through Float.compare. Any other
 * element type fails the cast with ClassCastException.
 */
package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

final class ShieldBuffComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        IShieldBuff buff1 = (IShieldBuff) o1;
        IShieldBuff buff2 = (IShieldBuff) o2;
        return Float.compare(buff1.getShieldAmount(), buff2.getShieldAmount());
    }
}
